package homepage.viewholder;

import app.nativead.AdSnapshot;

import com.zentevia.calritia.api.model.Category;
import com.zentevia.calritia.api.model.ProgramSummary;

/**
 * Callbacks for user interactions with home page items.
 */
public interface HomeItemListener{

    /**
     * A program's channel (avatar or name) was tapped.
     *
     * @param summary the tapped summary
     * @param source the tapped part, such as "text" or "icon"
     */
    void onChannelClick(ProgramSummary summary, String source);

    /**
     * Sent when a program's share button is tapped, and only when the click is not throttled.
     */
    void onSummaryShare(ProgramSummary summary);

    /**
     * pageNumber and positionInPage are whatever the caller passes: the row's position and the
     * playback position reached (0 for a row that does not play).
     */
    void onAutoPlay(int pageNumber, int positionInPage, Category category, ProgramSummary summary);

    void onAutoPause(int pageNumber, int positionInPage, Category category, ProgramSummary summary);

    /** A program was tapped: its item page opens at positionInPage. */
    void onItemClick(int pageNumber, int positionInPage, Category category, ProgramSummary summary);

    void onVideoPaused(int pageNumber, int positionInPage, Category category, ProgramSummary summary);

    /**
     * Reports the impression of the ad of a category's row, with the row's index.
     */
    void onAdImpression(String categoryKey, String slotKey, int index, AdSnapshot ad);
}
