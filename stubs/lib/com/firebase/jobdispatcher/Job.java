// Stand-in for Firebase JobDispatcher's Job (not served here): which service runs, under which
// tag and for how long the job lives.
package com.firebase.jobdispatcher;

public class Job {

    private final Class<? extends JobService> service;
    private final String tag;
    private final int lifetime;

    private Job(Builder builder) {
        this.service = builder.service;
        this.tag = builder.tag;
        this.lifetime = builder.lifetime;
    }

    public Class<? extends JobService> getService() {
        return service;
    }

    public String getTag() {
        return tag;
    }

    public int getLifetime() {
        return lifetime;
    }

    public static class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
