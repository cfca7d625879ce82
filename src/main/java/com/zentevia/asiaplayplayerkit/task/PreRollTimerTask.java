/*
 * Counts one-second ticks for a PreRollTaskWorker and, on each tick, decides which card to show or
 * whether the pre-roll has ended. Each tick's work is handed to the worker's action executor, so
 * by default it runs on the main thread.
 */
package com.zentevia.asiaplayplayerkit.task;

import android.graphics.Bitmap;

import java.util.TimerTask;
import java.util.concurrent.Executor;

class PreRollTimerTask extends TimerTask {
    final PreRollTaskWorker owner;
    /**
     * Raised by one at the end of every action, so the first tick is 0.
     */
    int timerSec = 0;

    public PreRollTimerTask(PreRollTaskWorker preRollTaskWorker) {
        this.owner = preRollTaskWorker;
    }

    // Shows the warning card, then the rating card, and ends the pre-roll once both have run.
    private void executeAction() {
        if (this.owner.isReleased) {
            return;
        }
        // This is retried on each tick before warningCardLiveSecond, so a warning card that
        // finishes decoding after the first tick is still shown.
        if (this.timerSec < this.owner.warningCardLiveSecond && !this.owner.hasShowWaringCard && this.owner.warningCardBitmapSRef != null) {
            PreRollTaskWorker preRollTaskWorker = this.owner;
            preRollTaskWorker.hasShowWaringCard = true;
            Bitmap bitmap = preRollTaskWorker.warningCardBitmapSRef.get();
            this.owner.setImage(bitmap);
            this.owner.warningCardBitmapSRef.clear();
            if (this.owner.prePollActionListener != null) {
                this.owner.prePollActionListener.onShowWaringCard(bitmap != null);
            }
        }
        // If no rating bitmap is ready at this tick, the pre-roll ends here; for example, with
        // defaults 4 and 4 it ends at tick 4 instead of tick 8.
        if (!this.owner.isCompleted && this.timerSec == this.owner.warningCardLiveSecond) {
            Bitmap bitmap2 = null;
            if (this.owner.ratingCardBitmapSRef != null) {
                bitmap2 = this.owner.ratingCardBitmapSRef.get();
            }
            if (bitmap2 != null) {
                this.owner.setImage(bitmap2);
                if (this.owner.ratingCardBitmapSRef != null) {
                    this.owner.ratingCardBitmapSRef.clear();
                }
                if (this.owner.prePollActionListener != null) {
                    this.owner.prePollActionListener.onShowRatingCard(true);
                }
            } else {
                // Marking the pre-roll completed makes the final check below skip, so onPrePollEnd
                // fires once.
                this.owner.isCompleted = true;
                cancel();
                this.owner.clearImage();
                if (this.owner.prePollActionListener != null) {
                    this.owner.prePollActionListener.onPrePollEnd(this.timerSec);
                }
                this.owner.release();
            }
        }
        // With the defaults this matches at tick 8, when the rating card's time runs out.
        if (!this.owner.isCompleted && this.timerSec == this.owner.warningCardLiveSecond + this.owner.ratingCardLiveSecond) {
            this.owner.isCompleted = true;
            if (!this.owner.isReleased) {
                this.owner.clearImage();
            }
            if (this.owner.prePollActionListener != null) {
                this.owner.prePollActionListener.onPrePollEnd(this.timerSec);
            }
            cancel();
            this.owner.release();
        }
        this.timerSec++;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // The Timer thread only queues the work; with a null executor the action runs on the Timer
        // thread itself.
        Runnable timerActionRunnable = () -> executeAction();
        Executor executor = this.owner.actionExecutor;
        if (executor != null) {
            executor.execute(timerActionRunnable);
        } else {
            timerActionRunnable.run();
        }
    }
}
