/*
 * Tests VideoDetailActivity, which plays a catalog's videos in an AdvancedVideoView and offers an
 * episode list, a details tab, comments, up and down counts, a favourite mark and sharing, all
 * served by a local API server started per test. open() launches the screen for catalog 5201 and
 * waits until the player has media and the episode list has two rows; most tests begin there. The
 * controller is kept in a field so tests can drive lifecycle steps: pause and resume trigger a
 * reload, and a configuration change switches fullscreen with the orientation. Login is either
 * done through LoginActivity_ or set up by writing an id into the user_info preferences before
 * opening.
 */
package com.ixnevex.cloud.webtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixnevex.cloud.webtv.ningxiang.R;
import com.zaltaro.video.AdvancedVideoView;
import com.zaltaro.video.obj.MediaObj;
import com.zaltaro.video.obj.ResolutionObj;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

	private ApiServer server;
	/**
	 * Kept so that pause, resume and configurationChange act on the same instance the test reads
	 * from.
	 */
	private ActivityController<VideoDetailActivity> controller;
	private VideoDetailActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestUtil.startServer();
	}

	@After
	public void tearDown() {
		// Stopping the server after each test keeps one test's comments, counts and favourites out
		// of the next.
		server.stop();
	}

	/** Opens the screen for the catalog 本地新闻 and waits until its first episode plays. */
	private void open() throws Exception {
		Intent intent = new Intent().putExtra("catalog_id", "5201");
		controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
		activity = controller.get();
		// Both conditions are awaited because media and episode rows may arrive at different
		// times, and waiting on only one could read the other half-loaded.
		TestUtil.idleUntil(() -> player().getMedia() != null && rows(R.id.episode_advancedlistview).size() == 2);
	}

	/** Leaves the screen and comes back to it, which reloads the article; waits for the reload. */
	private void leaveAndReturn() throws Exception {
		MediaObj before = player().getMedia();
		controller.pause().resume();
		// A reload is detected by the player holding a new MediaObj instance, so the wait compares
		// by identity, not by equality.
		TestUtil.idleUntil(() -> player().getMedia() != before);
	}

	private AdvancedVideoView player() {
		return activity.findViewById(R.id.video_detail_videoview);
	}

	private VideoView videoView() {
		// Scans the player's direct children and returns the first VideoView, or null if none is
		// there.
		for (int i = 0; i < player().getChildCount(); i++) {
			if (player().getChildAt(i) instanceof VideoView) {
				return (VideoView) player().getChildAt(i);
			}
		}
		return null;
	}

	private TextView text(int id) {
		return activity.findViewById(id);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private List<View> rows(int listId) {
		ListView list = activity.findViewById(listId);
		List<View> rows = new ArrayList<View>();
		// Header and footer views are skipped by starting at the header count and stopping the
		// footer count short of the total; for example, one header and one footer around two
		// episodes gives a count of 4 and rows at positions 1 and 2.
		int first = list.getHeaderViewsCount();
		for (int i = first; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			rows.add(list.getAdapter().getView(i, null, list));
		}
		return rows;
	}

	private static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void catalogListsEpisodesAndPlaysTheFirstWithItsResolutionsReversed() throws Exception {
		open();
		List<View> episodes = rows(R.id.episode_advancedlistview);
		assertEquals("本地新闻 5月2日", rowText(episodes.get(0), R.id.title_textview));
		assertEquals("本地新闻 5月1日", rowText(episodes.get(1), R.id.title_textview));
		// selected_view marks the episode that is playing; right after open() that is the first
		// row.
		assertEquals(View.VISIBLE, episodes.get(0).findViewById(R.id.selected_view).getVisibility());
		assertEquals(View.GONE, episodes.get(1).findViewById(R.id.selected_view).getVisibility());

		// The server lists 标清, 高清, 超清; the code puts each in front, and index 0 plays.
		MediaObj media = player().getMedia();
		assertEquals("本地新闻 5月2日", media.title);
		List<String> formats = new ArrayList<String>();
		for (ResolutionObj r : media.resolutionList.resolutions) {
			formats.add(r.format);
		}
		// getCurrent() is index 0 after the reversal, so the fhd URL is both the current
		// resolution and the URI given to the VideoView.
		assertEquals(List.of("超清", "高清", "标清"), formats);
		String url = "http://api.example/video/6101-fhd.mp4?p2p=0";
		assertEquals(url, media.resolutionList.getCurrent().url);
		assertEquals(url, shadowOf(videoView()).getVideoURIString());

		// The details tab swaps the episode list for the details layout, which shows the playing
		// episode's title, date and play count formatted from server data.
		click(R.id.tab_details_button);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.details_layout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.episode_advancedlistview).getVisibility());
		assertEquals("本地新闻 5月2日", text(R.id.details_title_textview).getText().toString());
		assertEquals("发布时间：2024.05.02", text(R.id.details_publishdate_textview).getText().toString());
		assertEquals("播放量：210", text(R.id.details_playtimes_textview).getText().toString());
	}

	@Test
	public void aChosenResolutionPlaysFromWhereTheVideoWas() throws Exception {
		open();
		TextView resolution = text(R.id.resolution);
		// The resolution label shows the current format, which is 超清 after the reversal.
		assertEquals("超清", resolution.getText().toString());
		// Seeking to 5000 ms first lets the test check that switching resolution resumes from the
		// same position.
		videoView().seekTo(5000);
		resolution.performClick();
		ListView list = activity.findViewById(R.id.resolution_list);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		// Position 1 in the reversed list is 高清. Tapping it loads the hd URL, seeks back to 5000
		// ms, starts playback, updates the label and hides the list.
		list.performItemClick(null, 1, 1);
		assertEquals("http://api.example/video/6101-hd.mp4?p2p=0", shadowOf(videoView()).getVideoURIString());
		assertEquals(5000, videoView().getCurrentPosition());
		assertEquals(ShadowVideoView.START, shadowOf(videoView()).getCurrentVideoState());
		assertEquals("高清", resolution.getText().toString());
		assertEquals("高清", player().getMedia().resolutionList.getCurrent().format);
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void turningThePhoneKeepsTheChosenEpisodeAndPlaysItFullscreen() throws Exception {
		open();
		ListView episodes = activity.findViewById(R.id.episode_advancedlistview);
		episodes.performItemClick(null, 1, 1);
		// Tapping row 1 loads the other episode asynchronously, so the test waits for its title
		// before capturing the chosen media.
		TestUtil.idleUntil(() -> player().getMedia().title.equals("本地新闻 5月1日"));
		MediaObj chosen = player().getMedia();

		// Adding the land qualifier and calling configurationChange simulates turning the phone.
		// assertSame shows the activity is not recreated, so it keeps its media and only toggles
		// fullscreen and the back button.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertSame(activity, controller.get());
		assertSame(chosen, player().getMedia());
		assertTrue(player().isFullScreen());
		assertEquals(View.GONE, activity.findViewById(R.id.back_imagebutton).getVisibility());

		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange();
		assertFalse(player().isFullScreen());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.back_imagebutton).getVisibility());
	}

	@Test
	public void aTapWhileAnEpisodeLoadsIsDroppedSoTheMarkStaysOnTheEpisodePlayed() throws Exception {
		open();
		ListView episodes = activity.findViewById(R.id.episode_advancedlistview);
		// The looper is idled once between the two taps, and the second tap, at row 0, comes while
		// episode 1 is still loading; the test expects it to be dropped.
		episodes.performItemClick(null, 1, 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		episodes.performItemClick(null, 0, 0);
		TestUtil.idleUntil(() -> player().getMedia().title.equals("本地新闻 5月1日"));
		List<View> rows = rows(R.id.episode_advancedlistview);
		assertEquals(View.GONE, rows.get(0).findViewById(R.id.selected_view).getVisibility());
		assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.selected_view).getVisibility());
	}

	@Test
	public void anArticleWithNoVideoStillListsItsCatalog() throws Exception {
		// Opens by article id 6122 instead of a catalog id. That article has no video, yet its
		// catalog's two episodes are listed with row 1 marked, and the loading layout ends up
		// hidden.
		activity = Robolectric.buildActivity(VideoDetailActivity.class, new Intent().putExtra("artical_id", "6122")).setup().get();
		TestUtil.idleUntil(() -> rows(R.id.episode_advancedlistview).size() == 2);
		assertEquals("文化生活：剪纸展预告", text(R.id.details_title_textview).getText().toString());
		assertEquals(View.VISIBLE, rows(R.id.episode_advancedlistview).get(1).findViewById(R.id.selected_view).getVisibility());
		TestUtil.idleUntil(() -> activity.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
	}

	@Test
	public void commentNeedsTextThenLoginThenIsStoredAndListed() throws Exception {
		open();
		// Favouriting without a login shows a toast and starts LoginActivity_. That intent is
		// popped here, so later checks see only new starts.
		click(R.id.footerbar_collection_layout);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(R.id.tab_comment_button);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_send_layout).getVisibility());
		// An empty comment is refused before any login check: a toast shows and no screen starts.
		click(R.id.comment_send_btn);
		assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		EditText edit = activity.findViewById(R.id.comment_send_edittext);
		edit.setText("画面很清楚");
		click(R.id.comment_send_btn);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());

		// The returned login intent is used to build a real LoginActivity_; submitting a name
		// finishes it.
		LoginActivity_ loginActivity = Robolectric.buildActivity(LoginActivity_.class, login).setup().get();
		((EditText) loginActivity.findViewById(R.id.mLoginLogonUsername)).setText("李四");
		loginActivity.findViewById(R.id.mLoginLogonSubmitBtn).performClick();
		assertTrue(loginActivity.isFinishing());

		// Back on the screen the article reloads, which empties the box: the user types again.
		leaveAndReturn();
		edit.setText("画面很清楚");
		click(R.id.comment_send_btn);
		// The comment is sent in the background, so the test waits for the success toast; the edit
		// box is empty afterwards.
		TestUtil.idleUntil(() -> "发布评论成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", edit.getText().toString());

		click(R.id.tab_comment_button);
		TestUtil.idleUntil(() -> rows(R.id.comment_advancedlistview).size() == 2);
		ListView comments = activity.findViewById(R.id.comment_advancedlistview);
		// Adapter item 0 is a header holding the count, and rows() skips it. The new comment must
		// appear under the nickname 李四 entered at login.
		assertEquals("共有2条评论", ((TextView) comments.getAdapter().getView(0, null, comments)).getText().toString());
		boolean found = false;
		for (View row : rows(R.id.comment_advancedlistview)) {
			if (rowText(row, R.id.content_textview).equals("画面很清楚")) {
				found = true;
				assertEquals("李四", rowText(row, R.id.nickname_textview));
			}
		}
		assertTrue(found);
	}

	@Test
	public void upCountGoesUpAndFavouriteFlipsOnTheServer() throws Exception {
		// Writing an id into user_info before open() counts as logged in, so the up and favourite
		// taps go to the server with no login screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("id", "王五").commit();
		open();
		// Seed data starts the counts at 12 up and 2 down. One up tap raises the up count to 13
		// once the server answers, and the down count stays at 2.
		assertEquals("12", text(R.id.footerbar_up_textview).getText().toString());
		click(R.id.footerbar_up_layout);
		TestUtil.idleUntil(() -> text(R.id.footerbar_up_textview).getText().toString().equals("13"));
		assertEquals("2", text(R.id.footerbar_down_textview).getText().toString());

		View mark = activity.findViewById(R.id.footerbar_collection_imageview);
		assertFalse(mark.isSelected());
		click(R.id.footerbar_collection_layout);
		// The favourite state is the selected flag of the collection image. Each toggle waits for
		// the server, and each leaveAndReturn checks that the flag reloads as stored.
		TestUtil.idleUntil(() -> mark.isSelected());
		// The reload reads the mark back from the server's favourites.
		leaveAndReturn();
		assertTrue(mark.isSelected());
		click(R.id.footerbar_collection_layout);
		TestUtil.idleUntil(() -> !mark.isSelected());
		leaveAndReturn();
		assertFalse(mark.isSelected());
	}

	@Test
	public void backLeavesFullscreenThenClosesTheShareWindowAndATargetSharesTheArticle() throws Exception {
		open();
		// One ACTION_DOWN back event is reused. onKeyDown returning true means the screen consumed
		// it, first to leave fullscreen and then to close the share popup, and the activity does
		// not finish.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		click(R.id.full_screen_btn);
		assertTrue(player().isFullScreen());
		assertEquals(View.GONE, activity.findViewById(R.id.back_imagebutton).getVisibility());
		// The back button hides in fullscreen and shows again once back leaves it.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(player().isFullScreen());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.back_imagebutton).getVisibility());

		click(R.id.footerbar_share_layout);
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(share.isShowing());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(share.isShowing());
		assertFalse(activity.isFinishing());

		click(R.id.footerbar_share_layout);
		((ViewGroup) share.getContentView()).getChildAt(0).performClick();
		// Tapping the popup's first target closes the popup and pauses the video. It then starts a
		// chooser wrapping an ACTION_SEND whose text holds the article link and whose subject is
		// the episode title.
		assertFalse(share.isShowing());
		assertEquals(ShadowVideoView.PAUSE, shadowOf(videoView()).getCurrentVideoState());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://api.example/article/6101.html"));
		assertEquals("本地新闻 5月2日", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
