/*
 * Robolectric tests that check which required apps MainActivity lists for a theme pack, and how it
 * counts the pack's components. Each test first calls ship to build a zip whose assets folder
 * holds the given file names, and install to register packages. Only then does it start
 * MainActivity, because the activity reads both while it loads. The checks read the AppHost view
 * model and the list adapter. forgetViewModelFactory runs before and after every test, so that a
 * cached factory never carries an earlier test's application into the next test.
 */
package skr.susanta.uxled;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import adapters.RecyclerAdapter;
import adapters.TextRowHolder;
import skr.susanta.kuper.data.models.Component;
import skr.susanta.kuper.data.models.RequiredApp;
import viewmodels.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * PackApp is made the test application so that ship can replace the assets the app sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RequiredAppsTest.PackApp.class)
public class RequiredAppsTest {

    /** The app, its assets being the files the test ships in the pack. */
    public static class PackApp extends Application {
        /**
         * Null until ship runs, so a test that ships nothing gets the framework's own assets.
         */
        AssetManager assets;

        @Override
        public AssetManager getAssets() {
            // Falls back to the inherited assets whenever no pack has been shipped.
            return assets != null ? assets : super.getAssets();
        }
    }

    /**
     * Writes the names as entries of a temporary zip and points a fresh AssetManager at that zip
     * alone. The activity therefore sees exactly these files and nothing else. It must be called
     * before the activity is set up.
     */
    static void ship(String... names) throws Exception {
        File apk = File.createTempFile("pack", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String name : names) {
                // APK assets live under the assets/ folder of the archive, so each name is
                // prefixed with it to be served as an asset path.
                zip.putNextEntry(new ZipEntry("assets/" + name));
                // Each entry holds a single byte, so every shipped file exists and is not empty.
                zip.write(1);
                zip.closeEntry();
            }
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        ((PackApp) RuntimeEnvironment.getApplication()).assets = assets;
    }

    /** The default view model factory keeps the first application it was given: drop it. */
    @Before
    @After
    public void forgetViewModelFactory() throws Exception {
        // The static _instance field holds the factory created for the first application; setting
        // it to null forces the next ViewModelProvider to build one for the current application.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Registers a bare PackageInfo that carries only the package name with the shadow package
     * manager, which is enough for the package to count as installed.
     */
    static void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /**
     * Polls up to 500 times at 10 ms each, about 5 seconds in all, running main-looper tasks
     * between checks. It never fails on timeout, so the caller's assertion reports a condition
     * that was never met. The last idle runs work posted after the condition became true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view model is looked up through the activity, so this is the activity's own AppHost. The
     * adapter's secondary items are read only after requiredApps is set, since the list is built
     * from that value.
     */
    static List<String> shownPackages(MainActivity activity) throws InterruptedException {
        AppHost apps = new ViewModelProvider(activity).get(AppHost.class);
        await(() -> apps.requiredApps.getValue() != null);
        List<String> packages = new ArrayList<>();
        for (Object app : activity.listHolder().adapter().secondaryItems) {
            packages.add(((RequiredApp) app).getPackageName());
        }
        return packages;
    }

    /**
     * One widget, one wallpaper and one lockscreen file mark all three kinds as used, so both the
     * free and pro package of each are expected, followed by the theming app.
     */
    @Test
    public void flaggedPackListsTheAppsNotInstalledInOrder() throws Exception {
        ship("widgets/a.kwgt", "wallpapers/b.klwp", "lockscreens/c.klck");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(List.of("org.kustom.widget", "org.kustom.widget.pro", "org.kustom.wallpaper",
                "org.kustom.wallpaper.pro", "org.kustom.lockscreen", "org.kustom.lockscreen.pro",
                "com.arun.themeutil.kolorette"), shownPackages(activity));
        // The list is given a 1000x4000 size and laid out so that view holders exist for
        // findViewHolderForAdapterPosition.
        RecyclerView list = activity.listHolder().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // the row after the overview (no home items in this pack's list yet or after them)
        int row = 1 + activity.listHolder().adapter().items.size();
        assertEquals(activity.getString(skr.susanta.kuper.R.string.install_kustom_text),
                ((TextRowHolder) list.findViewHolderForAdapterPosition(row)).text.getText().toString());

        // Installing wallpaper.pro and kolorette removes exactly those two from the list;
        // wallpaper stays listed without its pro version, and renoir was never listed.
        install("org.kustom.wallpaper.pro", "com.arun.themeutil.kolorette", "com.oh1.renoir");
        // A new activity is started because the list is computed when the activity loads, not when
        // packages change.
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(List.of("org.kustom.widget", "org.kustom.widget.pro", "org.kustom.wallpaper",
                "org.kustom.lockscreen", "org.kustom.lockscreen.pro"), shownPackages(activity));
    }

    @Test
    public void noFlagsAndNoThemingAppGiveAnEmptyList() throws Exception {
        // A pack with no widget, wallpaper or lockscreen file, plus an installed theming app,
        // leaves nothing to list.
        ship("other/readme.txt");
        install("com.arun.themeutil.kolorette");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(List.of(), shownPackages(activity));
    }

    @Test
    public void componentsCountLeavesOutUnknownOnesAndNotifiesOnChange() throws Exception {
        // Five files give five components. Only the two .kwgt files and the .klwp file are
        // counted, so the count is 3; the .png and .txt files are left out.
        ship("widgets/a.kwgt", "widgets/b.kwgt", "wallpapers/c.klwp", "wallpapers/preview.png",
                "lockscreens/readme.txt");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AppHost apps = new ViewModelProvider(activity).get(AppHost.class);
        await(() -> apps.components.getValue() != null);
        assertEquals(5, apps.components.getValue().size());
        RecyclerAdapter adapter = activity.listHolder().adapter();
        assertEquals(3, adapter.componentCount);
        assertEquals(3, activity.contentViewModel().getWallpapers().getValue());

        // A one-element array lets the anonymous observer update the counter.
        int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Adding an UNKNOWN component keeps the counted set at 3, so no change notification is
        // expected.
        ArrayList<Component> same = new ArrayList<>(apps.components.getValue());
        same.add(new Component(Component.Type.UNKNOWN, "notes.txt", "widgets/notes.txt"));
        apps.components.setValue(same);
        assertEquals(0, changes[0]);
        // A single widget changes the count from 3 to 1, which triggers one onChanged call and
        // updates the content view model's value to match.
        apps.components.setValue(new ArrayList<>(List.of(new Component(Component.Type.WIDGET, "a.kwgt", "widgets/a.kwgt"))));
        assertEquals(1, changes[0]);
        assertEquals(1, adapter.componentCount);
        assertEquals(1, activity.contentViewModel().getWallpapers().getValue());
    }
}
