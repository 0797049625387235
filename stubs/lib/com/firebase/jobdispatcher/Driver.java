// Stand-in for Firebase JobDispatcher's Driver (not served here): what schedules a job.
package com.firebase.jobdispatcher;

public interface Driver {

    int schedule(Job job);
}
