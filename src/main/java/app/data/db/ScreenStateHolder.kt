/*
 * Exposes a BmiEntity state both as a current value and as observable LiveData.
 */
package app.data.db

import androidx.lifecycle.LiveData
import app.bmi.data.BmiEntity

interface ScreenStateHolder {
    fun getState(): BmiEntity
    fun getStateLiveData(): LiveData<BmiEntity>

}
