// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.bd.sdk.openadsdk.tool;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** The SDK's background sync job; the placeholder SDK keeps nothing to sync, so a job ends at once. */
public class SyncJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
