/*
 * DRouter service for ScreenStateHolder that passes both reads to the shared BmiRepository: the
 * latest record directly, and the records as LiveData.
 */
package app.databinding.service;

import app.bmi.data.BmiEntity;
import app.data.db.ScreenStateHolder;
import app.data.repository.BmiRepository;

import androidx.lifecycle.LiveData;

import com.didi.drouter.annotation.Service;

@Service(
	cache = 2,
	function = ScreenStateHolder.class
)
public final class BmiServiceImpl implements ScreenStateHolder {

	@Override
	public BmiEntity getState() {
		return BmiRepository.INSTANCE.getLatestRecord();
	}

	@Override
	public LiveData<BmiEntity> getStateLiveData() {
		return BmiRepository.INSTANCE.getRecords();
	}
}
