/*
 * Robolectric tests for the small compat helpers. They check that CancelableRunner runs its
 * CancelListener callbacks once and in order, including when a callback throws. They also cover
 * how VersionCompat compares preview codenames, and that LocaleListWrapper and BundleAndNodeCompat
 * pass their calls through to the platform LocaleList, Bundle and AccessibilityNodeInfo.
 */
package app.frames.compat;

import M0.CancelListener;
import static org.junit.Assert.*;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.transition.*;
import androidx.transition.TransitionCanceller;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {

    @Test
    public void cancelableRunnerRunsItsCallbacksOnce() {
        // One shared log across all three runners. The single list assertion therefore also proves
        // that the first runner logged "run" only once despite two calls.
        List<String> events = new ArrayList<>();
        CancelableRunner runner = new CancelableRunner();
        runner.callbacks = new CancelListener((Runnable) () -> events.add("run"), null, null);
        runner.runCallbacks();
        runner.runCallbacks();
        assertFalse(runner.running);

        Transition transition = new Fade().addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionCancel(@NonNull Transition t) {
                events.add("cancel");
            }
        });
        CancelableRunner other = new CancelableRunner();
        // The first slot is null and the two other slots are filled. The log must show the
        // transition's cancel before the trailing runnable.
        other.callbacks = new CancelListener(null, new TransitionCanceller(transition), (Runnable) () -> events.add("after"));
        other.runCallbacks();
        assertEquals(List.of("run", "cancel", "after"), events);

        CancelableRunner failing = new CancelableRunner();
        failing.callbacks = new CancelListener((Runnable) () -> {
            throw new IllegalStateException("boom");
        }, null, null);
        // The exception reaches the caller, yet running must be false afterwards.
        assertThrows(IllegalStateException.class, failing::runCallbacks);
        assertFalse(failing.running);
        // The failed run still counts as done, so a second call does nothing and does not rethrow.
        failing.runCallbacks(); // returns at once
    }

    @Test
    public void isAtLeastCodenameComparesPreviewCodenames() {
        // With REL, the release codename, the Baklava check is false. The remaining lines pin the
        // expected answer for each pair of preview names, and BAKLAVA against Baklava shows that
        // letter case is ignored.
        ShadowBuild.setVersionCodename("REL");
        assertFalse(VersionCompat.isAtLeastCodename("Baklava"));
        ShadowBuild.setVersionCodename("Baklava");
        assertTrue(VersionCompat.isAtLeastCodename("BAKLAVA"));
        assertTrue(VersionCompat.isAtLeastCodename("Tiramisu"));
        ShadowBuild.setVersionCodename("Zzz");
        assertTrue(VersionCompat.isAtLeastCodename("aaa"));
        assertFalse(VersionCompat.isAtLeastCodename("Baklava"));
        ShadowBuild.setVersionCodename("Aaa");
        assertFalse(VersionCompat.isAtLeastCodename("zzz"));
    }

    @Test
    public void localeListWrapperPassesCallsToTheLocaleList() {
        LocaleList list = LocaleList.forLanguageTags("en-US,fr-FR");
        LocaleListWrapper wrapper = new LocaleListWrapper(list);
        // Each call must match the wrapped list: the tags string, the same instance back, the
        // second locale, and the size.
        assertEquals("en-US,fr-FR", wrapper.toLanguageTags());
        assertSame(list, wrapper.getLocaleList());
        assertEquals(Locale.FRANCE, wrapper.get(1));
        assertEquals(2, wrapper.size());
        assertFalse(wrapper.isEmpty());
    }

    @Test
    public void bundleAndNodeCompatMakeTheirApi33Calls() {
        Bundle bundle = new Bundle();
        // The value is stored as Serializable and must come back as the very same instance, not a
        // copy.
        J1.a_2 value = new J1.a_2();
        bundle.putParcelable("rect", new Rect(1, 2, 3, 4));
        bundle.putSerializable("value", value);
        assertEquals(new Rect(1, 2, 3, 4), BundleAndNodeCompat.getParcelable(bundle, "rect", Rect.class));
        assertSame(value, BundleAndNodeCompat.getSerializable(bundle, "value"));
        // The node's unique id and text-selectable flag are set through the platform API, then
        // read back through the compat helpers.
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setUniqueId("node-1");
        node.setTextSelectable(true);
        assertEquals("node-1", BundleAndNodeCompat.getUniqueId(node));
        assertTrue(BundleAndNodeCompat.isTextSelectable(node));
    }
}
