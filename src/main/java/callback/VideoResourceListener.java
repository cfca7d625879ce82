/*
 * Declares the three outcomes a caller must handle; the interface keeps no state and does not say
 * which thread calls it.
 */
package callback;

import com.zentevia.vcms.model3.CPMediaInfo;

/**
 * Result of an asynchronous VCMS video-resource request: onReady with the media info, onFail when
 * the server refused or the answer could not be read, onError for any other exception.
 */
public interface VideoResourceListener {
    void onReady(CPMediaInfo mediaInfo);

    void onFail();

    void onError();
}
