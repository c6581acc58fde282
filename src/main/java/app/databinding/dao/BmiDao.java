/*
 * Declares Room access to the tab_bmi table: read its row once or as LiveData, and update one
 * entity.
 */
package app.databinding.dao;

import app.bmi.data.BmiEntity;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface BmiDao {
	@Query("SELECT * FROM tab_bmi")
	BmiEntity getBmi();

	@Query("SELECT * FROM tab_bmi")
	LiveData<BmiEntity> getBmiLiveData();

	@Update
	int updateBmi(BmiEntity entity);
}
