/*
 * Holds view-model state: a fixed list of three presets built at construction, plus LiveData
 * holders for the presets, a count, detail items and summary results. Each LiveData holder starts
 * without a value until something sets or posts one.
 */
package app.timer.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.gallaren.treasure.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.viewmodel2.BaseViewModel;
import app.ui.density.ResourceHelper;
import app.bmi.data.BmiEntity;
import app.detail.list.DetailItem;
import app.detail.list.RecordItem;
import app.detail.list.SummaryItem;

public final class TaskTimerViewModel extends BaseViewModel {

    /**
     * The constructor does not set this field, so it stays null until it is assigned from outside.
     */
    public BmiEntity repository;
  public final ArrayList<RecordItem> presets;
  public final ArrayList<DetailItem> pendingItems;
  public final MutableLiveData<List<RecordItem>> presetsData;
  public final MutableLiveData<Integer> countData;
  public final MutableLiveData<List<DetailItem>> itemsData;
  public final MutableLiveData<List<SummaryItem>> resultsData;

    public TaskTimerViewModel() {
        // Each preset pairs a label string resolved through ResourceHelper with a long and an int,
        // kept in the order listed here.
        this.presets = CollectionsKt.arrayListOf(new RecordItem[]{
                new RecordItem(ResourceHelper.INSTANCE.getString(R.string.svv), 2000L, 30),
                new RecordItem(ResourceHelper.INSTANCE.getString(R.string.ls), 2000L, 70),
                new RecordItem(ResourceHelper.INSTANCE.getString(R.string.td_), 1000L, 100)
        });

        // Starts empty, and nothing in this class adds to it.
        this.pendingItems = new ArrayList<>();
        this.presetsData = new MutableLiveData<List<RecordItem>>();
        this.countData = new MutableLiveData<Integer>();
        this.itemsData = new MutableLiveData<List<DetailItem>>();
        this.resultsData = new MutableLiveData<List<SummaryItem>>();
    }
}
