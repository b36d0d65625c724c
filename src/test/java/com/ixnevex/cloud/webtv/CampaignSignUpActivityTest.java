/*
 * Robolectric tests that drive the sign-up form screen from end to end against an ApiServer that
 * each test starts and stops. Each test opens the screen for activity 8001 and types into its
 * three form rows. It adds pictures through the grid's add tile, the picker screen, the camera
 * intent or the picture viewer popup, then presses baoming. It then reads the stored sign-up back
 * from the server over HTTP. The pictures differ in pixel size, so every upload check compares
 * comma-joined "WxH" lists. The helpers are used in the order open, pick, fill, send, then signUps
 * or uploadedSizes.
 */
package com.ixnevex.cloud.webtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixnevex.cloud.webtv.ningxiang.R;
import com.lgx.upload.library.image.utils.ImageViewTouch;
import com.lgx.upload.library.image.view.UploadSelectImageActivity;
import com.picture.reduce.enlarge.viewpager.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CampaignSignUpActivityTest {
	private ApiServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		// The tests expect the server to hold no sign-ups for activity 8001 at the start, so the
		// counts from signUps() are per test.
		server = TestUtil.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private CampaignSignUpActivity open() throws Exception {
		Intent intent = new Intent(app, CampaignSignUpActivity_.class).putExtra("activityId", "8001");
		CampaignSignUpActivity a = Robolectric.buildActivity(CampaignSignUpActivity_.class, intent).setup().get();
		ListView fields = a.findViewById(R.id.edit_listView);
		// The rows appear asynchronously, so the looper idles until all three exist; fill() and
		// the field checks reach them as children 0 to 2.
		TestUtil.idleUntil(() -> fields.getChildCount() == 3);
		return a;
	}

	/** Types the values into the form's rows, in order. */
	private static void fill(Activity a, String... values) {
		ListView fields = a.findViewById(R.id.edit_listView);
		// Fewer values than rows leave the later rows empty; the refusal tests pass two values to
		// leave the third row blank.
		for (int i = 0; i < values.length; i++) {
			((EditText) fields.getChildAt(i).findViewById(R.id.edit_text)).setText(values[i]);
		}
	}

	private static void clickPosition(GridView grid, int position) {
		// Idling first lets the grid lay out its child views, which getChildAt needs; the position
		// doubles as the item id.
		shadowOf(Looper.getMainLooper()).idle();
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	private static View find(View root, Predicate<View> test) {
		// Depth-first, each parent before its children; the result is the first match, or null
		// when nothing in the tree matches.
		if (test.test(root)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), test);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	private static View withText(View root, String text) {
		// This matches the exact text only.
		return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
	}

	private static void writeJpeg(File dir, String name, int w, int h, int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		// Each file is one solid colour at JPEG quality 90; only its width and height are checked
		// later.
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** Picks the first count of a.jpg (40x30), b.jpg (30x40) and c.jpg (20x20) through the add tile, 相册 and the picker, as a user would. */
	private void pick(CampaignSignUpActivity a, int count) throws Exception {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// The three sizes differ, so a decoded upload identifies its source file by its dimensions
		// alone.
		writeJpeg(dir, "a.jpg", 40, 30, 0xffff0000);
		writeJpeg(dir, "b.jpg", 30, 40, 0xff00ff00);
		writeJpeg(dir, "c.jpg", 20, 20, 0xffffff00);
		GridView grid = a.findViewById(R.id.add_bask_image);
		// The add tile stays at grid position 0, with the pictures after it; tapping it opens a
		// popup of sources.
		clickPosition(grid, 0);
		withText(shadowOf(app).getLatestPopupWindow().getContentView(), "相册").performClick();
		// The picker is started for a result, so its intent is replayed into a Robolectric-built
		// picker, and the result is handed back by hand with the same intent.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(UploadSelectImageActivity.class.getName(), pick.getComponent().getClassName());
		Activity picker = Robolectric.buildActivity(UploadSelectImageActivity.class, pick).setup().get();
		// The file list is the first ListView in the picker's window; its rows are clicked in
		// display order.
		ListView files = (ListView) find(picker.getWindow().getDecorView(), v -> v instanceof ListView);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < count; i++) {
			files.performItemClick(files.getChildAt(i), i, i);
		}
		withText(picker.getWindow().getDecorView(), "完成").performClick();
		assertTrue(picker.isFinishing());
		// receiveResult passes null data, so the grid growth asserted below shows that the screen
		// gets the selection without the result intent.
		assertEquals(1001, shadowOf(picker).getResultCode());
		shadowOf(a).receiveResult(pick, 1001, null);
		shadowOf(Looper.getMainLooper()).idle();
		// The grid count is the picked pictures plus the add tile; for example, 2 picks give 3.
		assertEquals(count + 1, grid.getAdapter().getCount());
	}

	private JSONArray signUps() throws Exception {
		// This reads the server's stored sign-ups for activity 8001 directly, independent of the
		// screen.
		try (InputStream in = new URL(
				"http://api.example/APIServiceReceiver?method=getLineActivityPlayers&ActivityID=8001").openStream()) {
			return JSON.parseArray(new String(in.readAllBytes(), "UTF-8"));
		}
	}

	/** The uploaded pictures of the one sign-up, as "WxH" sizes read back from the server. */
	private String uploadedSizes() throws Exception {
		JSONArray list = signUps();
		// Exactly one sign-up is expected, so a second stored send also fails here.
		assertEquals(1, list.size());
		StringBuilder sizes = new StringBuilder();
		// img holds picture URLs joined by commas; each one is downloaded and decoded, giving for
		// example "40x30,30x40" for a.jpg then b.jpg.
		for (String url : list.getJSONObject(0).getString("img").split(",")) {
			try (InputStream in = new URL(url).openStream()) {
				Bitmap b = BitmapFactory.decodeStream(in);
				sizes.append(sizes.length() == 0 ? "" : ",").append(b.getWidth() + "x" + b.getHeight());
			}
		}
		return sizes.toString();
	}

	/** 删除 in the picture viewer, then 是. */
	private static void deleteShown(View viewer) {
		viewer.findViewById(R.id.delete).performClick();
		// The delete must be confirmed in a dialog, through its queding_tuichu button.
		ShadowDialog.getLatestDialog().findViewById(R.id.queding_tuichu).performClick();
	}

	private void sendAndWaitForClose(Activity a) throws Exception {
		a.findViewById(R.id.baoming).performClick();
		// The screen finishes only after an accepted send, so waiting for isFinishing also waits
		// out the uploads; the refusal tests show it stays open otherwise.
		TestUtil.idleUntil(a::isFinishing);
	}

	@Test
	public void buildsTheFormAndSendsIt() throws Exception {
		CampaignSignUpActivity a = open();
		ListView fields = a.findViewById(R.id.edit_listView);
		assertEquals("姓名", ((TextView) fields.getChildAt(0).findViewById(R.id.text_view)).getText().toString());
		assertEquals("请输入年龄", ((EditText) fields.getChildAt(2).findViewById(R.id.edit_text)).getHint().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.sex_lin).getVisibility());
		GridView grid = a.findViewById(R.id.add_bask_image);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Only the add tile is present before any picture is chosen.
		assertEquals(1, grid.getAdapter().getCount());

		fill(a, "张三", "13800000000", "9");
		// Without this click the sign-up stores 男, as the next test checks.
		a.findViewById(R.id.sex_nv).performClick();
		sendAndWaitForClose(a);
		JSONArray list = signUps();
		assertEquals(1, list.size());
		assertEquals("张三", list.getJSONObject(0).getString("姓名"));
		assertEquals("9", list.getJSONObject(0).getString("年龄"));
		assertEquals("女", list.getJSONObject(0).getString("性别"));
		// No id is stored in user_info here, so UserName comes back empty, and img reads as null
		// because no picture was chosen.
		assertEquals("", list.getJSONObject(0).getString("UserName"));
		assertNull(list.getJSONObject(0).getString("img"));
	}

	@Test
	public void uploadsTwoGalleryPicturesBeforeTheSignUp() throws Exception {
		// The id stored in user_info comes back as the sign-up's UserName.
		app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("id", "u7").commit();
		CampaignSignUpActivity a = open();
		pick(a, 2);
		fill(a, "李四", "13900000000", "10");
		sendAndWaitForClose(a);
		// The order follows the pick order: a.jpg, then b.jpg.
		assertEquals("40x30,30x40", uploadedSizes());
		assertEquals("u7", signUps().getJSONObject(0).getString("UserName"));
		assertEquals("男", signUps().getJSONObject(0).getString("性别"));
	}

	@Test
	public void emptyFieldIsRefusedAndTheScreenStays() throws Exception {
		CampaignSignUpActivity a = open();
		fill(a, "王五", "13700000000");
		// This is not idled: the toast, the dialog and the open screen are checked right after the
		// click, so the refusal happens within it.
		a.findViewById(R.id.baoming).performClick();
		assertEquals("年龄不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(a.isFinishing());
		assertEquals(0, signUps().size());
	}

	@Test
	public void viewerZoomsAndAPictureDeletedThereIsNotUploaded() throws Exception {
		CampaignSignUpActivity a = open();
		pick(a, 2);
		GridView grid = a.findViewById(R.id.add_bask_image);
		// Grid position 1 is the first picture, so the viewer opens at 1/2.
		clickPosition(grid, 1);
		View viewer = shadowOf(app).getLatestPopupWindow().getContentView();
		TextView count = viewer.findViewById(R.id.show_image_count);
		assertEquals("1/2", count.getText().toString());
		// a double tap zooms the picture shown to its largest zoom
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = viewer.findViewById(R.id.vp);
		ImageViewTouch picture = (ImageViewTouch) pager.getChildAt(0);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 4; i++) {
			// These are two taps at (100,100). i/2 gives down times of t and t+100, i*50 gives
			// event times 0, 50, 100 and 150 ms after t, and i%2 alternates ACTION_DOWN (0) with
			// ACTION_UP (1).
			pager.dispatchTouchEvent(MotionEvent.obtain(t + i / 2 * 100, t + i * 50, i % 2, 100, 100, 0));
		}
		assertEquals(picture.mMaxZoom, picture.getScale(), 0.01f);
		deleteShown(viewer);
		// Deleting a.jpg leaves one page, so the counter reads 1/1.
		assertEquals("1/1", count.getText().toString());
		viewer.findViewById(R.id.show_wancheng).performClick();
		// One picture plus the add tile remain, and the upload below shows that only b.jpg (30x40)
		// was sent.
		assertEquals(2, grid.getAdapter().getCount());

		fill(a, "赵六", "13600000000", "11");
		sendAndWaitForClose(a);
		assertEquals("30x40", uploadedSizes());
	}

	@Test
	public void theViewerOpensOnTheTappedPictureAndDeletesThePictureShown() throws Exception {
		CampaignSignUpActivity a = open();
		pick(a, 3);
		GridView grid = a.findViewById(R.id.add_bask_image);
		// Position 2 is the second picture, so the pager opens on item 1.
		clickPosition(grid, 2);
		View viewer = shadowOf(app).getLatestPopupWindow().getContentView();
		ViewPager pager = viewer.findViewById(R.id.vp);
		TextView count = viewer.findViewById(R.id.show_image_count);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2/3", count.getText().toString());
		// Paging updates the counter; the delete then removes c.jpg, the page shown, not b.jpg,
		// the one tapped.
		pager.setCurrentItem(2);
		assertEquals("3/3", count.getText().toString());
		deleteShown(viewer);
		viewer.findViewById(R.id.show_wancheng).performClick();
		// Two pictures plus the add tile remain.
		assertEquals(3, grid.getAdapter().getCount());

		fill(a, "孙八", "13500000000", "12");
		sendAndWaitForClose(a);
		assertEquals("40x30,30x40", uploadedSizes());
	}

	@Test
	public void aRefusedSignUpSentAgainUploadsTheCurrentPicturesOnce() throws Exception {
		CampaignSignUpActivity a = open();
		pick(a, 2);
		fill(a, "周九", "13400000000");
		// Age is left empty, so this first send is refused; the wait watches the toast because the
		// screen does not close.
		a.findViewById(R.id.baoming).performClick();
		TestUtil.idleUntil(() -> "年龄不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, signUps().size());

		fill(a, "周九", "13400000000", "13");
		sendAndWaitForClose(a);
		// Exactly two sizes: the second send carries the current pictures once each.
		assertEquals("40x30,30x40", uploadedSizes());
	}

	@Test
	public void aCameraPictureKeepsItsPageWhenAnotherIsDeleted() throws Exception {
		// External storage is reported as mounted before the screen opens and the camera option is
		// chosen.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CampaignSignUpActivity a = open();
		pick(a, 1);
		GridView grid = a.findViewById(R.id.add_bask_image);
		// Position 0 is still the add tile after one pick.
		clickPosition(grid, 0);
		withText(shadowOf(app).getLatestPopupWindow().getContentView(), "拍照").performClick();
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera app writes its picture and the media store gives its path for the screen's uri.
		writeJpeg(app.getCacheDir(), "shot.jpg", 24, 24, 0xff00ffff);
		// A one-row cursor whose every column is index 0 and whose string is the shot's path, so
		// any query on the camera's output uri yields that file.
		BaseCursor row = new BaseCursor() {
			@Override
			public int getColumnIndexOrThrow(String column) {
				return 0;
			}

			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public String getString(int column) {
				return new File(app.getCacheDir(), "shot.jpg").getAbsolutePath();
			}
		};
		// The cursor is registered for the exact EXTRA_OUTPUT uri that the screen put in the
		// camera intent.
		shadowOf(app.getContentResolver()).setCursor((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), row);
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		// This is checked without idling: one gallery picture, the camera picture and the add
		// tile.
		assertEquals(3, grid.getAdapter().getCount());

		// This opens the viewer on the gallery picture at page 0; the camera picture is page 1.
		clickPosition(grid, 1);
		View viewer = shadowOf(app).getLatestPopupWindow().getContentView();
		ViewPager pager = viewer.findViewById(R.id.vp);
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap shot = ((ImageViewTouch) pager.getChildAt(1)).mBitmapDisplayed.getBitmap();
		deleteShown(viewer);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getChildCount());
		// assertSame needs the identical Bitmap instance, so the camera page must survive the
		// delete without being given a newly decoded image.
		assertSame(shot, ((ImageViewTouch) pager.getChildAt(0)).mBitmapDisplayed.getBitmap());
	}
}
