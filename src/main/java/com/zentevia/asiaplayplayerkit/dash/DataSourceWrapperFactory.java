/*
 * Wraps every DataSource made by another factory so that a failed open can be logged before the
 * error moves on. createDataSource pairs each new inner source with a DataSourceWrapper. The open,
 * read, close, getUri and addTransferListener calls pass straight through. An IOException from
 * open goes to dumpHttpException and is then rethrown unchanged. Only HTTP invalid-response-code
 * errors produce log output, listing the request's method, URI, key and headers plus the response
 * code and message.
 */
package com.zentevia.asiaplayplayerkit.dash;

import android.net.Uri;
import android.util.Log;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSourceWrapperFactory implements DataSource.Factory {
    /**
     * Inner factory; each createDataSource call asks it for a fresh delegate that the new wrapper
     * keeps for its lifetime.
     */
    DataSource.Factory factory;

    public DataSourceWrapperFactory(DataSource.Factory factory) {
        this.factory = factory;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSourceWrapper(factory.createDataSource());
    }

    public class DataSourceWrapper implements DataSource {
        DataSource dataSource;

        public DataSourceWrapper(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            try {
                // The exception is logged and then rethrown as the same object, so callers see
                // exactly the failure the inner source raised and nothing is swallowed.
                return dataSource.open(dataSpec);
            } catch (IOException e) {
                dumpHttpException(e);
                throw e;
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            return dataSource.read(buffer, offset, readLength);
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {
            dataSource.addTransferListener(transferListener);
        }

        @Override
        public void close() throws IOException {
            dataSource.close();
        }

        @Override
        public Uri getUri() {
            return dataSource.getUri();
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return Collections.emptyMap();
        }

        /**
         * Returns early on a null spec, so no half-filled block of log lines is written.
         */
        public void dummDataSpec(DataSpec dataSpec) {
            if (dataSpec == null) {
                return;
            }

            Log.v("DataSourceWrapper", "dataSpec -------- E ");
            Log.v("DataSourceWrapper", "uri: " + DataSpec.getStringForHttpMethod(dataSpec.httpMethod) + " " + dataSpec.uri);
            Log.v("DataSourceWrapper", "uri: " + dataSpec.key);
            Map<String, String> headers = dataSpec.httpRequestHeaders;
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    Log.v("DataSourceWrapper", "header " + "(" + entry.getKey() + ": " + entry.getValue());

                }
            }
            Log.v("DataSourceWrapper", "dataSpec -------- X ");

        }

        public void dumpHttpException(Exception e) {
            // Any other IOException, such as a socket failure, passes through open with no logging
            // at all.
            if (e instanceof HttpDataSource.InvalidResponseCodeException) {
                HttpDataSource.InvalidResponseCodeException httpException = (HttpDataSource.InvalidResponseCodeException) e;

                Log.v("DataSourceWrapper", "dumpHttpException -------- E ");
                dummDataSpec(httpException.dataSpec);
                Log.v("DataSourceWrapper", "dumpHttpException: " + httpException.responseCode);
                Log.v("DataSourceWrapper", "dumpHttpException " + httpException.responseMessage);
                Log.v("DataSourceWrapper", "dumpHttpException -------- X ");

            }
        }

    }
}
