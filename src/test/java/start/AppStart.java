/*
 * Runs the app's launch flow against a local backend that answers from files, following at most
 * five screens. Each round builds the activity the current intent names, then idles the main
 * looper until either the activity starts another or 1.5 seconds pass with no new backend request.
 * The started intent, if any, becomes the next screen. After each wait the visible texts are
 * printed and the window is drawn to a PNG, together with any showing dialog.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordalia.app.bean.SigninBean;
import com.tordalia.app.ui.activity.LoginActivity;

import backend.BackendStub;

/**
 * The start command: the backend stand-in on stubs/replies, then the manifest's launcher; prints and
 * saves each screen (activity and visible texts; a dialog over it too) as target/screen-N-*.png.
 * -Daccount=name:password stores that login first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		BackendStub backend = new BackendStub(18080, new File("stubs/replies"));
		Application app = RuntimeEnvironment.getApplication();
		String account = System.getProperty("account");
		// The property is split at the colon into name and password, and the bean is given an
		// empty detail.
		if (account != null) {
			SigninBean bean = new SigninBean();
			bean.detail = new SigninBean.Detail();
			LoginActivity.saveLoginInfo(bean, app, account.split(":")[0], account.split(":")[1]);
		}
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Stops after five screens or as soon as a screen starts nothing.
		for (int n = 1; intent != null && n <= 5; n++) {
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// Cleared so the wait below ends early only when this activity starts another.
			intent = null;
			// Starts at -1, so the first pass always records the request count and resets the
			// deadline.
			int seen = -1;
			// Each new backend request pushes the deadline 1.5 seconds further. For example,
			// requests at 0.2 s and 1.0 s move the end to 2.5 s.
			for (long quiet = System.currentTimeMillis() + 1500; intent == null && System.currentTimeMillis() < quiet;) {
				Thread.sleep(20);
				ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
				if (backend.requests.size() != seen) {
					seen = backend.requests.size();
					quiet = System.currentTimeMillis() + 1500;
				}
				intent = shadowOf(activity).getNextStartedActivity();
			}
			ArrayList<String> texts = new ArrayList<String>();
			collect(activity.getWindow().getDecorView(), texts);
			System.out.println("[screen " + n + "] " + activity.getClass().getName() + " " + texts);
			save(activity.getWindow().getDecorView(), new File("target/screen-" + n + "-" + activity.getClass().getSimpleName() + ".png"));
			// The latest dialog may belong to an earlier screen, so only one that is still showing
			// is captured.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				texts.clear();
				collect(dialog.getWindow().getDecorView(), texts);
				System.out.println("[screen " + n + " dialog] " + texts);
				save(dialog.getWindow().getDecorView(), new File("target/screen-" + n + "-dialog.png"));
			}
		}
		backend.stop();
	}

	static void collect(View view, ArrayList<String> texts) {
		// A hidden view's whole subtree is skipped, so only texts currently shown are collected.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	static void save(View view, File file) throws Exception {
		// Width and height are at least 1 because createBitmap rejects zero sizes, which a view
		// without layout would give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		// The quality of 100 has no effect for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
