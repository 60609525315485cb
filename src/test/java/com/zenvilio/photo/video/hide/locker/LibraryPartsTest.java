/*
 * Exercises small library pieces one at a time under Robolectric: the reflective environment
 * lookup, the logger, a length-filtered string set, the bridged web view, Glide byte fetchers,
 * exception messages, parcel booleans, API level checks and a frame row holder. The environment
 * lookup is the involved part. loadWith copies one of the nested Env classes under the name the
 * lookup searches for, then runs a fresh EnvironmentLoader in a class loader that can see it.
 * Tests that change global state (Glide's singleton, Build.VERSION fields, the default locale, a
 * static field) put it back in finally blocks.
 */
package com.zenvilio.photo.video.hide.locker;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.FutureTarget;
import com.splunk.mint.a0;
import com.splunk.mint.b0;
import com.zenvilio.photo.video.hide.locker.adapter2.FrameViewHolder;
import com.zenvilio.photo.video.hide.locker.analytics.EnvironmentLoader;
import com.zenvilio.photo.video.hide.locker.analytics.InstrumentationEnvironment;
import com.zenvilio.photo.video.hide.locker.analytics.Logger;
import com.zenvilio.photo.video.hide.locker.analytics.MinLengthStringSet;
import com.zenvilio.photo.video.hide.locker.analytics.MintWebView;
import com.zenvilio.photo.video.hide.locker.analytics.MintWebViewClient;
import com.zenvilio.photo.video.hide.locker.bytes.ByteArrayFetcher;
import com.zenvilio.photo.video.hide.locker.bytes.ByteBufferFetcher;
import com.zenvilio.photo.video.hide.locker.common.AppUpdateException;
import com.zenvilio.photo.video.hide.locker.compat.CanceledException;
import com.zenvilio.photo.video.hide.locker.compat.ParcelUtils;
import com.zenvilio.photo.video.hide.locker.compat.VersionCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * The fully qualified class name EnvironmentLoader looks up. The plain lookup at the start of
     * the first test shows it is not found there.
     */
    private static final String ENV = EnvironmentLoader.ENVIRONMENT_CLASS_NAME;

    /**
     * Has the static getInstance() the lookup calls and implements InstrumentationEnvironment, so
     * it is the case that must yield an object.
     */
    public static class EnvFound implements InstrumentationEnvironment {
        public static Object getInstance() { return new EnvFound(); }
        public boolean isEnabled() { return true; }
        public boolean isRunning() { return false; }
        public void initialize() { }
    }

    /**
     * EnvNoGetter, EnvThrows and EnvWrongType each break the lookup differently. One has no
     * getInstance(), one has a getInstance() that throws, and one returns a String; each must give
     * null.
     */
    public static class EnvNoGetter { }

    public static class EnvThrows {
        public static Object getInstance() { throw new IllegalStateException("boom"); }
    }

    public static class EnvWrongType {
        public static Object getInstance() { return "not an environment"; }
    }

    private static byte[] classBytes(String name) throws Exception {
        // Reads the compiled class file from the test class path, turning the dotted name into a
        // slash path ending in ".class".
        return LibraryPartsTest.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class").readAllBytes();
    }

    // Runs EnvironmentLoader in a class loader where the given class stands under the environment class name.
    private static Object loadWith(Class<?> env) throws Exception {
        // ClassWriter(0) asks ASM to recompute neither frames nor stack sizes. The remap only
        // renames types, so the copied values still hold.
        ClassWriter w = new ClassWriter(0);
        // Every reference to the nested class is renamed to ENV, including its own name and the
        // object getInstance() creates. That is why the result's class name equals ENV.
        new ClassReader(classBytes(env.getName())).accept(new ClassRemapper(w,
                new SimpleRemapper(env.getName().replace('.', '/'), ENV.replace('.', '/'))), 0);
        byte[] envBytes = w.toByteArray();
        String loader = EnvironmentLoader.class.getName();
        // This loader defines exactly two names itself. It redefines EnvironmentLoader so that its
        // lookup of ENV resolves through this loader, and it gives ENV the renamed bytes. All
        // other classes, InstrumentationEnvironment included, come from the parent, which lets the
        // test cast the result.
        ClassLoader cl = new ClassLoader(EnvironmentLoader.class.getClassLoader()) {
            @Override
            protected synchronized Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
                Class<?> c = findLoadedClass(n);
                // Returning an already defined class matters, because defining the same name twice
                // in one loader throws LinkageError.
                if (c != null) return c;
                try {
                    byte[] b = n.equals(loader) ? classBytes(loader) : n.equals(ENV) ? envBytes : null;
                    return b == null ? super.loadClass(n, resolve) : defineClass(n, b, 0, b.length);
                } catch (ClassNotFoundException e) {
                    throw e;
                } catch (Exception e) {
                    // Failures while reading class bytes surface as ClassNotFoundException, the
                    // only checked exception loadClass may throw.
                    throw new ClassNotFoundException(n, e);
                }
            }
        };
        // A reflective static call is used because this copy of EnvironmentLoader is a different
        // class from the one the test imports.
        return cl.loadClass(loader).getMethod("getInstrumentationEnvironment").invoke(null);
    }

    private static String mintLog() {
        // Condenses each "Mint"-tagged entry to its priority and first word, joined by commas in
        // logging order. For example, a warning whose message starts with "Instrumentation"
        // becomes "5:Instrumentation", since Log.WARN is 5.
        return ShadowLog.getLogsForTag("Mint").stream().map(l -> l.type + ":" + l.msg.split(" ")[0])
                .collect(Collectors.joining(","));
    }

    @Test
    public void environmentLoaderFindsTheEnvironmentOrReturnsNull() throws Exception {
        assertNull(EnvironmentLoader.getInstrumentationEnvironment());
        InstrumentationEnvironment env = (InstrumentationEnvironment) loadWith(EnvFound.class);
        assertEquals(ENV, env.getClass().getName());
        assertTrue(env.isEnabled());
        assertNull(loadWith(EnvNoGetter.class));
        assertNull(loadWith(EnvThrows.class));
        assertNull(loadWith(EnvWrongType.class));
        // The five lookups add three warnings in all. The logger test shows that the absent-class
        // lookup logs only at info level, which is hidden here.
        assertEquals("5:Instrumentation,5:Instrumentation,5:Instrumentation", mintLog());
    }

    @Test
    public void loggerWritesUnderMintAndShowsInfoOnlyWhenSwitchedOn() {
        Logger.logWarning("warn");
        Logger.logError("err");
        Logger.logInfo("hidden");
        // A null message adds nothing; the expected log below has no entry for it.
        Logger.logError(null);
        a0.a_4 = true;
        try {
            Logger.logInfo("info");
            Logger.logInfo(null);
            // With info entries shown, the failed lookup adds an info entry starting with
            // "Instrumentation".
            assertNull(EnvironmentLoader.getInstrumentationEnvironment());
        } finally {
            // The static field is reset in finally so later tests see false again.
            a0.a_4 = false;
        }
        assertEquals(Log.WARN + ":warn," + Log.ERROR + ":err," + Log.INFO + ":info," + Log.INFO + ":Instrumentation", mintLog());
    }

    @Test
    public void minLengthStringSetKeepsOnlyValuesLongerThanFive() {
        // Only strings longer than five characters stay. null, "abcde" (five) and "" are dropped,
        // and the repeated "abcdef" counts once because the result compares equal to a HashSet.
        MinLengthStringSet set = new MinLengthStringSet(new String[]{null, "abcde", "abcdef", "abcdef", ""});
        set.addIfLongEnough("12345");
        set.addIfLongEnough(null);
        // addIfLongEnough keeps the same rule: "12345" and null are dropped, and "1234567" (seven)
        // is kept.
        set.addIfLongEnough("1234567");
        assertEquals(new HashSet<>(Arrays.asList("abcdef", "1234567")), set);
    }

    @Test
    public void mintWebViewRunsScriptsWithBridgeAndReloadsItOnEveryPage() {
        MintWebView view = new MintWebView(RuntimeEnvironment.getApplication());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(view).getJavascriptInterface("mintBridge") instanceof b0);
        WebViewClient client = shadowOf(view).getWebViewClient();
        assertTrue(client instanceof MintWebViewClient);
        view.loadUrl("https://example.com/page");
        // The shadow WebView only records loads, so the page-start callback is called by hand. The
        // client then loads b0.d(), which replaces the page as the last loaded URL.
        client.onPageStarted(view, "https://example.com/page", null);
        assertEquals(b0.d(), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void glideServesImageBytesThroughTheFetchers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'};
        // Glide is a process-wide singleton. Tearing it down here and again in finally keeps this
        // test's registrations away from other tests.
        Glide.tearDown();
        try {
            Registry registry = Glide.get(app).getRegistry();
            // After this, getRewinder on a ByteBuffer yields a ByteBufferFetcher, as the assertion
            // below checks.
            registry.register(new ByteBufferFetcher.ByteBufferFetcherFactory());
            // Prepending puts this decoder ahead of Glide's own ByteBuffer decoders, so it is
            // tried first for a byte[] result.
            registry.prepend(ByteBuffer.class, byte[].class, new ResourceDecoder<ByteBuffer, byte[]>() {
                @Override
                public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) {
                    return source.getInt() == 0x89504E47; // reads the header, leaving the buffer advanced
                }

                @Override
                public Resource<byte[]> decode(@NonNull ByteBuffer source, int w, int h, @NonNull Options options) {
                    // decode copies from the current position. Getting all sixteen bytes back
                    // therefore proves the buffer was rewound after handles() read four of them.
                    byte[] out = new byte[source.remaining()];
                    source.get(out);
                    // ByteArrayFetcher also serves as the Resource<byte[]> returned to the
                    // request.
                    return new ByteArrayFetcher(out);
                }
            });
            ByteBuffer buffer = ByteBuffer.wrap(png);
            // Reading a long moves the position to 8, giving the rewinder something to undo;
            // rewindAndGet must bring it back to 0.
            buffer.getLong();
            assertTrue(registry.getRewinder(buffer) instanceof ByteBufferFetcher);
            assertEquals(0, registry.getRewinder(buffer).rewindAndGet().position());

            FutureTarget<byte[]> target = Glide.with(app).as(byte[].class).load(png)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).submit();
            // Glide decodes off the main thread and delivers results on it. The loop therefore
            // idles the main looper and sleeps, giving up after about 1000 × 5 ms = 5 s.
            for (int i = 0; i < 1000 && !target.isDone(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertArrayEquals(png, target.get());
        } finally {
            Glide.tearDown();
        }
    }

    @Test
    public void canceledMessageParcelBooleansAndUpdateErrors() {
        // With no message given, CanceledException falls back to a fixed text. AppUpdateException
        // keeps both the code and the message it is given.
        assertEquals("The operation has been canceled.", new CanceledException().getMessage());
        assertEquals("stopped", new CanceledException("stopped").getMessage());
        AppUpdateException e = new AppUpdateException(-6, "refused");
        assertEquals(-6, e.getCode());
        assertEquals("refused", e.getMessage());

        Parcel p = Parcel.obtain();
        // Booleans are stored as ints, true as 1 and false as 0, as the raw reads below show.
        ParcelUtils.writeBoolean(p, true);
        ParcelUtils.writeBoolean(p, false);
        p.writeInt(7);
        // The data position must be reset to 0 before reading back what was just written.
        p.setDataPosition(0);
        assertEquals(1, p.readInt());
        assertEquals(0, p.readInt());
        p.setDataPosition(0);
        assertTrue(ParcelUtils.readBoolean(p));
        assertFalse(ParcelUtils.readBoolean(p));
        // The third read finds the plain int 7 and still gives true, so a nonzero int reads as
        // true.
        assertTrue(ParcelUtils.readBoolean(p));
        p.recycle();
    }

    private static void build(int sdk, String codename) {
        // Overwrites the final static Build.VERSION fields by reflection, so callers must restore
        // the saved values.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "CODENAME", codename);
    }

    @Test
    public void versionCheckJudgesReleasesByLevelAndPreviewsByCodename() {
        int sdk = Build.VERSION.SDK_INT;
        String codename = Build.VERSION.CODENAME;
        Locale locale = Locale.getDefault();
        try {
            // On Robolectric's default SDK, all three release checks pass and the UpsideDownCake
            // check fails.
            assertTrue(VersionCheck.isAtLeastApi24() && VersionCheck.isAtLeastApi30() && VersionCheck.isAtLeastApi33());
            assertFalse(VersionCheck.isAtLeastUpsideDownCake());
            // A release build reports "REL", which is not treated as reaching the preview "S".
            assertFalse(VersionCheck.isCodenameAtLeast("S", "REL"));
            // Codenames compare without regard to case: a "Tiramisu" build is at or past "s", but
            // an "S" build is not past "Tiramisu".
            assertTrue(VersionCheck.isCodenameAtLeast("s", "Tiramisu"));
            assertFalse(VersionCheck.isCodenameAtLeast("Tiramisu", "S"));
            Locale.setDefault(new Locale("tr"));
            // Under a Turkish default locale, case folding must not follow that locale. Turkish
            // rules would upper-case "tiramisu" with a dotted capital I, which sorts after J and
            // would make the "TJ" check pass.
            assertTrue(VersionCheck.isCodenameAtLeast("tiramisu", "Tiramisu"));
            assertFalse(VersionCheck.isCodenameAtLeast("TJ", "tiramisu"));

            // With the release codename, only SDK_INT counts: 30 passes the API 30 check but not
            // the API 31 check.
            build(30, "REL");
            assertTrue(VersionCheck.isAtLeastApi30());
            assertFalse(VersionCheck.isAtLeastApi31());
            // A preview codename lifts the check one level above SDK_INT. "S" on 30 passes API 31
            // but not 32, and on 29 it fails API 31.
            build(30, "S");
            assertTrue(VersionCheck.isAtLeastApi31());
            assertFalse(VersionCheck.isAtLeastApi32());
            build(29, "S");
            assertFalse(VersionCheck.isAtLeastApi31());
            // "Tiramisu" on 32 passes API 33 and on 31 does not, following the same one-level
            // rule.
            build(32, "Tiramisu");
            assertTrue(VersionCheck.isAtLeastApi33());
            assertFalse(VersionCheck.isAtLeastUpsideDownCake());
            build(31, "Tiramisu");
            assertFalse(VersionCheck.isAtLeastApi33());
            build(33, "UpsideDownCake");
            assertTrue(VersionCheck.isAtLeastUpsideDownCake());
        } finally {
            build(sdk, codename);
            Locale.setDefault(locale);
        }
    }

    @Test
    public void frameViewHolderGivesEachRowAFullSizeFrameWithItsOwnId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Holders come only from FrameViewHolder.create. Binding adds a label to the frame that
        // holder() returns.
        list.setAdapter(new RecyclerView.Adapter<FrameViewHolder>() {
            @NonNull
            @Override
            public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return FrameViewHolder.create(parent);
            }

            @Override
            public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
                TextView text = new TextView(activity);
                text.setText("row " + position);
                holder.holder().addView(text);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // The list is measured and laid out by hand at 320 × 480, so row sizes exist without a
        // frame pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);

        FrameLayout row = (FrameLayout) list.getChildAt(0);
        // The first row takes the list's full 320 × 480 in both directions.
        assertEquals(320, row.getWidth());
        assertEquals(480, row.getHeight());
        assertEquals("row 0", ((TextView) row.getChildAt(0)).getText().toString());
        // Each frame has a view id but has state saving turned off. A second holder's frame gets a
        // different id, so ids are not shared between frames.
        assertFalse(row.isSaveEnabled());
        assertNotEquals(View.NO_ID, row.getId());
        assertNotEquals(row.getId(), FrameViewHolder.create(list).holder().getId());
    }
}
