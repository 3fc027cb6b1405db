/* Part of the PRDownloader stand-in (see PRDownloader.java): the timeouts of each download. */
package com.downloader;

public final class PRDownloaderConfig {
    final int readTimeout;
    final int connectTimeout;

    private PRDownloaderConfig(Builder builder) {
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Only the two timeouts can be set here; PRDownloader's builder also sets a user agent and
     * turns on its resume database.
     */
    public static final class Builder {
        int readTimeout = 20000;
        int connectTimeout = 20000;

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
