/*
 * Room access contract for punch records: insert gives the new row id, delete gives the number of
 * rows removed, and the table can be read once or watched through LiveData.
 */
package app.punch.dao;

import app.data.entity.PunchRecord;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PunchDao {

    @Insert
    long insertPunch(PunchRecord punch);

    @Delete
    int deletePunch(PunchRecord punch);

    // 单次查询（一次性）
    @Query("SELECT * FROM run_tab_punch")
    List<PunchRecord> getAllPunches();

    // 实时观察（Observable）
    @Query("SELECT * FROM run_tab_punch")
    LiveData<List<PunchRecord>> observeAllPunches();
}
