package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import android.util.TypedValue;

import com.norrivik.ToyDefense2xmas.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalizedResourcesTest {

	static void writePack(File zip, String word) throws Exception {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		String[][] entries = {
			{"res/values/strings.xml", "<resources><string name=\"zee_ok_button\">" + word + "</string></resources>"},
			{"res/values/plurals.xml", "<resources><plurals name=\"days\"><item quantity=\"one\">Tag</item>"
					+ "<item quantity=\"other\">Tage</item></plurals></resources>"},
			{"res/values/dimens.xml", "<resources><dimen name=\"flyer_top_margin\">20dp</dimen></resources>"},
			{"res/menu/main.xml", "<menu xmlns:android=\"http://schemas.android.com/apk/res/android\"><group>"
					+ "<item android:id=\"@+id/home\" android:title=\"@string/zee_ok_button\"/></group></menu>"},
			{"res/raw/zee_eula.html", "<p>Nutzungsbedingungen</p>"}};
		for (String[] entry : entries) {
			out.putNextEntry(new ZipEntry(entry[0]));
			out.write(entry[1].getBytes("UTF-8"));
		}
		out.close();
	}

	@Test
	public void packValuesOverrideTheBuiltInOnes() throws Exception {
		Resources base = RuntimeEnvironment.getApplication().getResources();
		File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pack.zip");
		writePack(zip, "Gut");
		LocalizedResources res = new LocalizedResources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration(),
				new LocaleResourceProvider(5, base.getDisplayMetrics(), zip.getPath()));

		assertEquals("Gut", res.getString(R.string.zee_ok_button));
		assertEquals("Tag", res.getQuantityString(R.plurals.days, 1));
		assertEquals("Tage", res.getQuantityString(R.plurals.days, 3));
		TypedValue value = new TypedValue();
		res.getValue(R.dimen.flyer_top_margin, value, true);
		assertEquals(20f, TypedValue.complexToFloat(value.data), 0f);
		assertEquals("zee_ok_button", res.getMenu("main").get("home").title);
		assertEquals("<p>Nutzungsbedingungen</p>", new Scanner(res.openRawResource(R.raw.zee_eula), "UTF-8").useDelimiter("\\A").next());
		// a name the pack lacks falls back to the built-in value
		assertEquals("Yes", res.getString(R.string.dialog_yes_button));
	}
}
