// Stand-in for firebase-jobdispatcher's Job and Job.Builder (com.firebase:firebase-jobdispatcher, not served).
// Only the builder members the app calls; recurrence, trigger, replacement and constraints are taken and not kept
// (jobs start at once, see GooglePlayDriver).
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job {
    private final Builder builder;

    private Job(Builder builder) {
        this.builder = builder;
    }

    Class<? extends JobService> getService() {
        return builder.service;
    }

    String getTag() {
        return builder.tag;
    }

    Bundle getExtras() {
        return builder.extras;
    }

    RetryStrategy getRetryStrategy() {
        return builder.retryStrategy;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private Bundle extras = new Bundle();
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /** Like the library, a job needs a service and a tag. */
        public Job build() {
            if (service == null || tag == null) {
                throw new IllegalStateException("A job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
