// Stand-in for Firebase JobDispatcher's Job (not served here): which service runs, under which
// tag.
package com.firebase.jobdispatcher;

public class Job {

    private final Class<? extends JobService> service;
    private final String tag;

    private Job(Builder builder) {
        this.service = builder.service;
        this.tag = builder.tag;
    }

    public Class<? extends JobService> getService() {
        return service;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private Class<? extends JobService> service;
        private String tag;

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Jobs run at once here, so how long one would wait is not kept. */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        /**
         * Builds even without a service or tag; the library's build throws instead.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
