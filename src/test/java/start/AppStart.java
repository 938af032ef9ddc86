package start;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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
 * The start command: the backend stand-in on stubs/replies, then the manifest's launcher; prints each
 * screen (activity and visible texts) and saves it as target/screen-N-Name.png. -Daccount=name:password
 * stores that login first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		BackendStub backend = new BackendStub(18080, new File("stubs/replies"));
		Application app = RuntimeEnvironment.getApplication();
		String account = System.getProperty("account");
		if (account != null) {
			SigninBean bean = new SigninBean();
			bean.detail = new SigninBean.Detail();
			LoginActivity.saveLoginInfo(bean, app, account.split(":")[0], account.split(":")[1]);
		}
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int n = 1; intent != null && n <= 5; n++) {
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			intent = null;
			int seen = -1;
			for (long quiet = System.currentTimeMillis() + 1500; intent == null && System.currentTimeMillis() < quiet;) {
				ShadowLooper.idleMainLooper();
				Thread.sleep(20);
				if (backend.requests.size() != seen) {
					seen = backend.requests.size();
					quiet = System.currentTimeMillis() + 1500;
				}
				intent = shadowOf(activity).getNextStartedActivity();
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			View view = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
			ArrayList<String> texts = new ArrayList<String>();
			collect(activity.getWindow().getDecorView(), texts);
			if (view != activity.getWindow().getDecorView()) {
				collect(view, texts);
			}
			System.out.println("[screen " + n + "] " + activity.getClass().getName() + " " + texts);
			save(view, new File("target/screen-" + n + "-" + activity.getClass().getSimpleName() + ".png"));
		}
		backend.stop();
	}

	static void collect(View view, ArrayList<String> texts) {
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
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
