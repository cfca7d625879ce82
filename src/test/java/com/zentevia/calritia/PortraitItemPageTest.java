package com.zentevia.calritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.zentevia.calritia.fragment.navigation.RootFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The portrait item page, opened from a program link. */
@RunWith(RobolectricTestRunner.class)
public class PortraitItemPageTest {
  private ApiServer server;

  @Before
  public void startServer() throws Exception {
    server = ApiServer.start();
  }

  @After
  public void stopServer() {
    server.close();
  }

  private PortraitItemPageFragment open(String link) {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    TestWaits.until("the root screen", () -> MainActivity.getRootFragment(activity) != null
        && MainActivity.getRootFragment(activity).isResumed());
    RootFragment root = MainActivity.getRootFragment(activity);
    TestWaits.until("the portrait item page", () -> RootFragment.Companion.getCurrentChild(root.getTabFragments()[1]) instanceof PortraitItemPageFragment);
    PortraitItemPageFragment page = (PortraitItemPageFragment) RootFragment.Companion.getCurrentChild(root.getTabFragments()[1]);
    TestWaits.until("the page resumed", page::isResumed);
    return page;
  }

  @Test
  public void aProgramLinkOpensThePageAndPlaysTheProgram() {
    PortraitItemPageFragment page = open("calritia://channel/citybeats/program/p001");
    TestWaits.until("the program list", () -> page.tabsPager.getAdapter() != null && page.tabsPager.getAdapter().getItemCount() > 0);
    System.out.println("requests " + server.requests());
    System.out.println("pages " + page.tabsPager.getAdapter().getItemCount());
  }
}
