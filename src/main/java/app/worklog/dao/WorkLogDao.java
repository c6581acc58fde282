package app.worklog.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WorkLogDao {

    @Insert
    void insert(WorkLogEntity workLog);

    @Query("SELECT  * FROM WorkLogEntity order by wid desc limit :limit")
    List<WorkLogEntity> getRecentWorkLogs(int limit);

    @Query("select * from WorkLogEntity order by wid DESC limit 1")
    WorkLogEntity getLatestWorkLog();

}
