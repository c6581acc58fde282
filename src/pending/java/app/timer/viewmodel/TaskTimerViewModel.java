package app.timer.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.gallaren.treasure.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.core.base.viewmodel.BaseViewModel;
import app.core.common.resources.ResourceHelper;
import run.state.ReadingProgress;
import app.feature.timer.task.ui.model.PendingItem;
import app.feature.timer.task.ui.model.TimerPreset;
import app.feature.timer.task.ui.model.TimerResult;

public final class TaskTimerViewModel extends BaseViewModel {

    public ReadingProgress repository;
  public final ArrayList<TimerPreset> presets;
  public final ArrayList<PendingItem> pendingItems;
  public final MutableLiveData<List<TimerPreset>> presetsData;
  public final MutableLiveData<Integer> countData;
  public final MutableLiveData<List<PendingItem>> itemsData;
  public final MutableLiveData<List<TimerResult>> resultsData;

    public TaskTimerViewModel() {
        this.presets = CollectionsKt.arrayListOf(new TimerPreset[]{
                new TimerPreset(ResourceHelper.getString(R.string.svv), 2000L, 30),
                new TimerPreset(ResourceHelper.getString(R.string.ls), 2000L, 70),
                new TimerPreset(ResourceHelper.getString(R.string.td_), 1000L, 100)
        });

        this.pendingItems = new ArrayList<>();
        this.presetsData = new MutableLiveData<List<TimerPreset>>();
        this.countData = new MutableLiveData<Integer>();
        this.itemsData = new MutableLiveData<List<PendingItem>>();
        this.resultsData = new MutableLiveData<List<TimerResult>>();
    }
}
