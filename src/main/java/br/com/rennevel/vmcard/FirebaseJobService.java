package br.com.rennevel.vmcard;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * The job FireBaseService schedules for a push message. The message hands it no data, so it only
 * logs that it ran and reports that no work is left.
 */
public class FirebaseJobService extends JobService {

    private static final String TAG = "FirebaseJobService";

    @Override
    public boolean onStartJob(JobParameters job) {
        Log.d(TAG, "Job " + job.getTag() + " executado");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
