/*
 * Drives the schedule screen under Robolectric from its launcher intent and checks what $define
 * builds, how events reach handlers and how failures surface. Most tests start a fully set-up
 * screen. environmentRules instead adds entries between building and setting up the activity, so
 * $define picks them up. The thunk helper wraps test code in a ModuleMethod, and several tests
 * build ModuleMethods on the screen's frame to call its selectors directly.
 */
package com.calsanix.pnareshplenty.IPL_App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.EventDispatcher;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class scheduleTest {

    /** The screen as Android starts it: the activity of the package's launcher entry. */
    private static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // start() casts the launched activity to schedule, so the package's launcher entry must be
        // this screen.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Built but not created: onCreate, and with it $define and Initialize, runs only when
        // setup() is called.
        return Robolectric.buildActivity(activity, intent);
    }

    private static schedule start() throws Exception {
        return (schedule) launch().setup().get();
    }

    private static View view(schedule screen, String name) {
        return ((AndroidViewComponent) screen.lookupInFormEnvironment(Symbol.valueOf(name))).getView();
    }

    /** A thunk whose body is the test's own code, run through a ModuleMethod as $define runs thunks. */
    private static ModuleMethod thunk(Callable<Object> body) {
        return new ModuleMethod(new ModuleBody() {
            @Override
            public int match0(ModuleMethod proc, CallContext ctx) {
                // match0 accepts the zero-argument call by recording the method in the context
                // with pc 0 and returning 0, after which apply0 runs the body.
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            }

            @Override
            public Object apply0(ModuleMethod method) throws Exception {
                return body.call();
            }
        }, 0, "thunk");
    }

    private static AlertDialog alert() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void opensWithTitleBackAndTheRowsInOneScrollingColumn() throws Exception {
        schedule screen = start();

        assertEquals("schedule", screen.getTitle().toString());
        // The content view's first child is the form's vertical layout. Its child 0 is the
        // column's ScrollView and child 1 the banner, in creation order; the interstitial has no
        // view.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ScrollView scroll = (ScrollView) form.getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, scroll.getLayoutParams().width);
        ViewGroup column = (ViewGroup) scroll.getChildAt(0);
        assertEquals(46, column.getChildCount());
        assertEquals("Back", ((TextView) column.getChildAt(0)).getText().toString());
        for (int n = 1; n <= 45; n++) {
            assertEquals("Match " + n, ((TextView) column.getChildAt(n)).getText().toString());
        }
        assertEquals(view(screen, "AdMob1"), form.getChildAt(1));
    }

    @Test
    public void environmentRules() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        schedule screen = (schedule) controller.get();
        Object[] seenAfterCreation = new Object[1];
        // The activity exists but $define has not run yet, so this variable and the thunk below
        // are picked up when setup() runs it.
        screen.addToGlobalVars(Symbol.valueOf("fixtures"), thunk(() -> 45));
        screen.addToFormDoAfterCreation(thunk(() -> seenAfterCreation[0] = ((TextView) view(screen, "Label45")).getText()));
        controller.setup();

        assertEquals(45, screen.globalVarEnvironment.get(Symbol.valueOf("fixtures")));
        // The after-creation thunk ran after the labels' init thunks, so Label45 already read
        // Match 45.
        assertEquals("Match 45", seenAfterCreation[0].toString());
        assertEquals(Boolean.FALSE, screen.lookupInFormEnvironment(Symbol.valueOf("Label46")));
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        schedule screen = start();

        // The button's listener goes through EventDispatcher and dispatchEvent to Button1$Click,
        // which calls finish().
        view(screen, "Button1").performClick();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void bothAdsShowOnceLoaded() throws Throwable {
        schedule screen = start();

        // setup fired Initialize, whose loads made each ad fire AdLoaded at once: the
        // interstitial's dialog shows and the banner is visible.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, view(screen, "AdMob1").getVisibility());
        // Selector 114 reruns the banner's init thunk, hiding it; selector 18 reruns Initialize,
        // whose load shows it again.
        new ModuleMethod(screen.frame, 114, "lambda98").applyN();
        assertEquals(View.GONE, view(screen, "AdMob1").getVisibility());
        new ModuleMethod(screen.frame, 18, "schedule$Initialize").applyN();
        assertEquals(View.VISIBLE, view(screen, "AdMob1").getVisibility());
    }

    @Test
    public void dispatchEventRefusesOtherComponentsAndUnboundNamesAndReportsAFailingHandler() throws Exception {
        schedule screen = start();
        Object button1 = screen.lookupInFormEnvironment(Symbol.valueOf("Button1"));

        // The screen fires under the name Button1 but is not the bound button, so the identity
        // check refuses it.
        assertFalse(screen.dispatchEvent(screen, "Button1", "Click", new Object[0]));

        EventDispatcher.registerEventForDelegation(screen, "Ghost", "Tap");
        // Ghost is unbound, so this refusal also unregisters Ghost/Tap. The bindings added next
        // are never reached, so selector 23, the same as Button1$Click's, never runs.
        assertFalse(EventDispatcher.dispatchEvent(screen, "Tap"));
        screen.addToFormEnvironment(Symbol.valueOf("Ghost"), screen);
        screen.addToFormEnvironment(Symbol.valueOf("Ghost$Tap"), new ModuleMethod(screen.frame, 23, "Ghost$Tap"));
        assertFalse(EventDispatcher.dispatchEvent(screen, "Tap"));
        assertFalse(screen.isFinishing());

        // With a throwing handler, dispatchEvent answers false and processException shows its
        // alert with the thrown message.
        screen.addToFormEnvironment(Symbol.valueOf("Button1$Click"), thunk(() -> {
            throw new IllegalStateException("no fixtures yet");
        }));
        assertFalse(screen.dispatchEvent((AndroidViewComponent) button1, "Button1", "Click", new Object[0]));
        assertEquals("Runtime Error", shadowOf(alert()).getTitle().toString());
        assertEquals("no fixtures yet", shadowOf(alert()).getMessage().toString());
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's click is delivered through the main looper, so it must run before
        // finish() takes effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void frameTakesWhatEachApplyCaseTakesAndRefusesTheRest() throws Throwable {
        schedule screen = start();
        ModuleMethod isBound = new ModuleMethod(screen.frame, 5, "is-bound-in-form-environment");
        ModuleMethod processException = new ModuleMethod(screen.frame, 12, "process-exception");
        ModuleMethod dispatchEvent = new ModuleMethod(screen.frame, 13, "dispatchEvent");

        new ModuleMethod(screen.frame, 1, "android-log-form").applyN("opened");
        new ModuleMethod(screen.frame, 11, "send-error").applyN("no network");
        // That the tag schedule holds just these two entries also shows nothing else was logged
        // under it during setup.
        assertEquals(List.of("opened", "no network"), ShadowLog.getLogsForTag("schedule").stream().map(log -> log.msg).toList());

        assertEquals("none", new ModuleMethod(screen.frame, 3, "lookup-in-form-environment").applyN(Symbol.valueOf("Label46"), "none"));
        // Selector 5 refuses a String where a Symbol is expected, with WrongType for argument 1,
        // through applyN as through the frame's apply1.
        assertEquals(1, assertThrows(WrongType.class, () -> isBound.applyN("Button1")).number);
        assertEquals(1, assertThrows(WrongType.class, () -> screen.frame.apply1(isBound, "Button1")).number);

        int dialogs = ShadowDialog.getShownDialogs().size();
        // Calling the interstitial's AdLoaded handler again shows one more dialog.
        new ModuleMethod(screen.frame, 119, "AdMobInterstitial1$AdLoaded").applyN();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        processException.applyN(new RuntimeException("no fixtures yet"));
        assertEquals("no fixtures yet", shadowOf(alert()).getMessage().toString());
        // The frame refuses a non-Throwable argument to process-exception in match1, and a String
        // in place of the component in match4.
        assertEquals(-786431, screen.frame.match1(processException, screen, new CallContext()));
        Object button1 = screen.lookupInFormEnvironment(Symbol.valueOf("Button1"));
        assertEquals(-786431, screen.frame.match4(dispatchEvent, "Button1", "Button1", "Click", new Object[0], new CallContext()));
        // With the bound button, selector 13 answers TRUE and Button1's Click handler finishes the
        // screen.
        assertEquals(Boolean.TRUE, dispatchEvent.applyN(button1, "Button1", "Click", new Object[0]));
        assertTrue(screen.isFinishing());
    }
}
