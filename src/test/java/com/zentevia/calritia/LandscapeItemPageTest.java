package com.zentevia.calritia;

import android.content.Intent;
import android.net.Uri;

import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.fragment.navigation.RootFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LandscapeItemPageTest {
  private ApiServer server;

  @Before
  public void startServer() throws Exception {
    server = ApiServer.start();
  }

  @After
  public void stopServer() {
    server.close();
  }

  @Test
  public void scratch() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://program/p002"))).setup().get();
    TestWaits.until("the root screen", () -> MainActivity.getRootFragment(activity) != null
        && MainActivity.getRootFragment(activity).isResumed());
    RootFragment root = MainActivity.getRootFragment(activity);
    TestWaits.until("the landscape item page", () -> RootFragment.Companion.getCurrentChild(root.getTabFragments()[1]) instanceof LandscapeItemPageFragment);
    LandscapeItemPageFragment page = (LandscapeItemPageFragment) RootFragment.Companion.getCurrentChild(root.getTabFragments()[1]);
    TestWaits.settle(3000);
    System.out.println("requests " + server.requests());
    System.out.println("title " + page.binding.itemVideoTitle.getText() + " labels " + page.binding.itemVideoLabels.getTabCount());
  }
}
