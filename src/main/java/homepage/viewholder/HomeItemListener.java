package homepage.viewholder;

import app.nativead.AdSnapshot;

import com.zentevia.calritia.api.model.Category;
import com.zentevia.calritia.api.model.ProgramSummary;

/**
 * Callbacks for user interactions with home page items.
 */
public interface HomeItemListener{

    /**
     * A program summary was tapped.
     *
     * @param summary the tapped summary
     * @param source the tapped part, such as "text" or "icon"
     */
    void onSummaryTapped(ProgramSummary summary, String source);

    /**
     * Sent when a video item is tapped, and only when the click is not throttled.
     */
    void onVideoClicked(ProgramSummary summary);

    /**
     * pageNumber and positionInPage are whatever the caller passes. The more-options listeners
     * send the row's binding position and 0.
     */
    void onWatchlistClicked(int pageNumber, int positionInPage, Category category, ProgramSummary summary);

    void onFavoriteClicked(int pageNumber, int positionInPage, Category category, ProgramSummary summary);

    void onOptionsClicked(int pageNumber, int positionInPage, Category category, ProgramSummary summary);

    void onShareClicked(int pageNumber, int positionInPage, Category category, ProgramSummary summary);

    /**
     * Reports which ad slot of a category was selected, with its index.
     */
    void onAdSlotSelected(String categoryKey, String slotKey, int index, AdSnapshot ad);
}
