/*
 * Follows one piece of feedback from sending to reading its answer. A logged-in user submits text
 * in SuggestionActivity, and a reply is then added through AccountPaths.reply. Once the same
 * screen is resumed, it reveals the new-answer layout that leads to the reply list. The
 * ActivityController is kept so that screen can be paused and resumed.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cloud.AccountPaths;
import rsd.main.lib.center.RsdCenterActivity;

/** Feedback: sent, answered by support, and the answer read in the reply list. */
public class FeedbackJobsTest extends AppJobs {

    @Test
    public void feedbackIsSentAndItsReplyRead() throws Exception {
        register("13800000410", "secret410");
        next(logIn("13800000410", "secret410"), RsdCenterActivity.class);
        ActivityController<SuggestionActivity> controller = Robolectric.buildActivity(SuggestionActivity.class).setup();
        Activity feedback = controller.get();
        run(1000);
        // With no reply yet, the new-answer layout stays hidden.
        assertEquals(View.GONE, find(feedback, R.id.new_answer_lay).getVisibility());

        ((EditText) find(feedback, R.id.question_suggestion_et)).setText("The timer misses a day");
        find(feedback, R.id.commit_btn).performClick();
        run(1500);
        // After a successful submit the input field is emptied, which is what marks the feedback
        // as sent.
        assertEquals("", ((EditText) find(feedback, R.id.question_suggestion_et)).getText().toString());

        AccountPaths.reply("13800000410", "Fixed in the next version");
        // The reply shows only after the screen passes through onPause and onResume again; the
        // same activity instance is reused.
        controller.pause().resume();
        run(1000);
        assertEquals(View.VISIBLE, find(feedback, R.id.new_answer_lay).getVisibility());
        touch(find(feedback, R.id.new_answer_lay));
        Activity replies = next(feedback, NewSuggestionMsgActivity.class);
        run(1000);
        // The reply list shows both the answer and the question it answers.
        assertTrue(shows(replies.getWindow().getDecorView(), "Fixed in the next version"));
        assertTrue(shows(replies.getWindow().getDecorView(), "The timer misses a day"));

        // The back icon belongs to the feedback screen, which finishes when it is touched.
        touch(find(feedback, R.id.back_icon));
        assertTrue(feedback.isFinishing());
    }
}
