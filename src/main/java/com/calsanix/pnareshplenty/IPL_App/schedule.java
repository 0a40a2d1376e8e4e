/*
 * Builds the schedule screen from tables that $define fills and then walks in a fixed order, and
 * routes the screen's events to handlers by name. Component specs, event pairs, global-variable
 * thunks and after-creation thunks go into lists. The form environment maps the form, each
 * component and each handler name such as Button1$Click to its object. Incoming events pass
 * dispatchEvent, which checks the firing component against the environment before applying the
 * handler, and every failure ends in processException's alert.
 */
package com.calsanix.pnareshplenty.IPL_App;

import android.app.AlertDialog;
import android.util.Log;

import com.google.appinventor.components.runtime.AdMob;
import com.google.appinventor.components.runtime.AdMobInterstitial;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.VerticalScrollArrangement;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The schedule screen: its components, their property thunks, its event handlers and the form's
// own procedures, which schedule$frame routes its selectors to.
public class schedule extends Form {
    /**
     * These symbols are environment keys, and Symbol.valueOf gives the same symbol for the same
     * name, so keys rebuilt later from strings still find these bindings.
     */
    static final Symbol SCHEDULE = Symbol.valueOf("schedule");
    static final Symbol VERTICAL_SCROLL_ARRANGEMENT1 = Symbol.valueOf("VerticalScrollArrangement1");
    static final Symbol BUTTON1 = Symbol.valueOf("Button1");
    static final Symbol ADMOB1 = Symbol.valueOf("AdMob1");
    static final Symbol ADMOB_INTERSTITIAL1 = Symbol.valueOf("AdMobInterstitial1");
    static final Symbol INITIALIZE = Symbol.valueOf("Initialize");
    static final Symbol CLICK = Symbol.valueOf("Click");
    static final Symbol AD_LOADED = Symbol.valueOf("AdLoaded");

    /** The screen that the static lambdas set the properties of: the one created last. */
    static schedule form;

    final schedule$frame frame = new schedule$frame();
    /**
     * Holds the form under schedule, each component under its own name and each handler under
     * component$event; a later put under the same name replaces the earlier one.
     */
    final Map<Symbol, Object> formEnvironment = new HashMap<>();
    final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
    /** Each entry: container name, component class, component name, init thunk. */
    final List<Object[]> components = new ArrayList<>();
    /** Each entry: component name, event name. */
    final List<Object[]> events = new ArrayList<>();
    /** Each entry: variable name, thunk of its value. */
    final List<Object[]> globalVars = new ArrayList<>();
    final List<Object> formDoAfterCreation = new ArrayList<>();

    /**
     * Both links must exist before onCreate calls $define, whose ModuleMethods go through the
     * frame and whose lambdas go through form.
     */
    public schedule() {
        frame.$main = this;
        form = this;
    }

    /**
     * Registers the screen's parts, then binds the form, registers the events, creates each
     * component in its container, evaluates the global variables, and runs the components' init
     * thunks and then the after-creation thunks, each through its ModuleMethod.
     */
    @Override
    public void $define() {
        // Registration only: nothing is created or run until the loops below, and the list order
        // here becomes the order of creation and of the views.
        addToFormDoAfterCreation(new ModuleMethod(frame, 17, "lambda3"));
        // The column is listed before the Button and Labels because their creation looks it up as
        // their container. Listed after them, the lookup gives Boolean.FALSE, the reflective
        // constructor call fails and processException takes over.
        addToComponents(SCHEDULE, VerticalScrollArrangement.class, VERTICAL_SCROLL_ARRANGEMENT1, new ModuleMethod(frame, 20, "lambda5"));
        addToComponents(VERTICAL_SCROLL_ARRANGEMENT1, Button.class, BUTTON1, new ModuleMethod(frame, 22, "lambda7"));
        // Label n gets selector 23 + 2n and name lambda(7 + 2n): Label1 is selector 25 and
        // lambda9, and Label45 is selector 113 and lambda97.
        for (int n = 1; n <= 45; n++) {
            addToComponents(VERTICAL_SCROLL_ARRANGEMENT1, Label.class, Symbol.valueOf("Label" + n), new ModuleMethod(frame, 23 + 2 * n, "lambda" + (7 + 2 * n)));
        }
        addToComponents(SCHEDULE, AdMob.class, ADMOB1, new ModuleMethod(frame, 115, "lambda99"));
        addToComponents(SCHEDULE, AdMobInterstitial.class, ADMOB_INTERSTITIAL1, new ModuleMethod(frame, 118, "lambda101"));
        // Each handler selector sits just after an init selector: 18 after the after-creation
        // thunk's 17, 23 after Button1's 22, 116 after AdMob1's 115 and 119 after
        // AdMobInterstitial1's 118.
        addHandler(SCHEDULE, INITIALIZE, 18);
        addHandler(BUTTON1, CLICK, 23);
        addHandler(ADMOB1, AD_LOADED, 116);
        addHandler(ADMOB_INTERSTITIAL1, AD_LOADED, 119);

        // Bound before anything is created, since the column and both ad components name schedule
        // as their container.
        addToFormEnvironment(SCHEDULE, this);
        try {
            // Events are registered before any component exists, so an event fired during creation
            // or by an init thunk already finds its registration.
            for (Object[] event : events) {
                EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
            }
            // Each component class needs a public constructor taking a single ComponentContainer.
            // Without one, NoSuchMethodException ends $define here and goes to processException.
            for (Object[] component : components) {
                Object container = lookupInFormEnvironment((Symbol) component[0]);
                addToFormEnvironment((Symbol) component[2],
                        ((Class<?>) component[1]).getConstructor(ComponentContainer.class).newInstance(container));
            }
            // Values are computed after all components exist but before any init thunk, so a value
            // thunk can look components up yet sees their default properties.
            for (Object[] var : globalVars) {
                addToGlobalVarEnvironment((Symbol) var[0], ((ModuleMethod) var[1]).applyN());
            }
            // Run in listing order once every component exists, so each thunk may look up any
            // component.
            for (Object[] component : components) {
                ((ModuleMethod) component[3]).applyN();
            }
            // Last, so these thunks see every property already set: one reading Label45 here gets
            // Match 45.
            for (Object thunk : formDoAfterCreation) {
                ((ModuleMethod) thunk).applyN();
            }
        } catch (Throwable exception) {
            // Any failure ends $define at that step; later steps are skipped and the screen keeps
            // whatever was created so far.
            processException(exception);
        }
    }

    /** Binds the handler of component$event, run by the frame's selector, and lists the event. */
    private void addHandler(Symbol componentName, Symbol eventName, int selector) {
        // Symbol's string form is its name, so Button1 and Click give Button1$Click, the key
        // lookupHandler builds from the strings dispatchEvent receives.
        String name = componentName + "$" + eventName;
        addToFormEnvironment(Symbol.valueOf(name), new ModuleMethod(frame, selector, name));
        addToEvents(componentName, eventName);
    }

    public Object schedule$Initialize() {
        ((AdMob) lookupInFormEnvironment(ADMOB1)).LoadAd();
        ((AdMobInterstitial) lookupInFormEnvironment(ADMOB_INTERSTITIAL1)).LoadAd();
        return Values.empty;
    }

    public Object Button1$Click() {
        finish();
        return Values.empty;
    }

    /**
     * The banner starts hidden by its init thunk lambda99, so it stays out of sight until this
     * handler runs.
     */
    public Object AdMob1$AdLoaded() {
        ((AdMob) lookupInFormEnvironment(ADMOB1)).Visible(true);
        return Values.empty;
    }

    public Object AdMobInterstitial1$AdLoaded() {
        ((AdMobInterstitial) lookupInFormEnvironment(ADMOB_INTERSTITIAL1)).ShowInterstitialAd();
        return Values.empty;
    }

    // Each pair of lambdas sets one component's properties; the second is the init thunk that
    // $define hands on, and the first, its twin, does the same.
    static Object lambda2() { return lambda3(); }

    static Object lambda3() {
        form.Title("schedule");
        return Values.empty;
    }

    static Object lambda4() { return lambda5(); }

    static Object lambda5() {
        // -2 is App Inventor's length code for filling the parent.
        ((VerticalScrollArrangement) form.lookupInFormEnvironment(VERTICAL_SCROLL_ARRANGEMENT1)).Width(-2);
        return Values.empty;
    }

    static Object lambda6() { return lambda7(); }

    static Object lambda7() {
        ((Button) form.lookupInFormEnvironment(BUTTON1)).Text("Back");
        return Values.empty;
    }

    /** Sets row n of the schedule, Label n; the first commit holds no fixtures, so its text is a placeholder. */
    static Object row(int n) {
        ((Label) form.lookupInFormEnvironment(Symbol.valueOf("Label" + n))).Text("Match " + n);
        return Values.empty;
    }

    /**
     * Both twins of a pair pass the same n to row, so Label n reads Match n whichever twin runs.
     */
    static Object lambda8() { return row(1); }
    static Object lambda9() { return row(1); }

    static Object lambda10() { return row(2); }
    static Object lambda11() { return row(2); }

    static Object lambda12() { return row(3); }
    static Object lambda13() { return row(3); }

    static Object lambda14() { return row(4); }
    static Object lambda15() { return row(4); }

    static Object lambda16() { return row(5); }
    static Object lambda17() { return row(5); }

    static Object lambda18() { return row(6); }
    static Object lambda19() { return row(6); }

    static Object lambda20() { return row(7); }
    static Object lambda21() { return row(7); }

    static Object lambda22() { return row(8); }
    static Object lambda23() { return row(8); }

    static Object lambda24() { return row(9); }
    static Object lambda25() { return row(9); }

    static Object lambda26() { return row(10); }
    static Object lambda27() { return row(10); }

    static Object lambda28() { return row(11); }
    static Object lambda29() { return row(11); }

    static Object lambda30() { return row(12); }
    static Object lambda31() { return row(12); }

    static Object lambda32() { return row(13); }
    static Object lambda33() { return row(13); }

    static Object lambda34() { return row(14); }
    static Object lambda35() { return row(14); }

    static Object lambda36() { return row(15); }
    static Object lambda37() { return row(15); }

    static Object lambda38() { return row(16); }
    static Object lambda39() { return row(16); }

    static Object lambda40() { return row(17); }
    static Object lambda41() { return row(17); }

    static Object lambda42() { return row(18); }
    static Object lambda43() { return row(18); }

    static Object lambda44() { return row(19); }
    static Object lambda45() { return row(19); }

    static Object lambda46() { return row(20); }
    static Object lambda47() { return row(20); }

    static Object lambda48() { return row(21); }
    static Object lambda49() { return row(21); }

    static Object lambda50() { return row(22); }
    static Object lambda51() { return row(22); }

    static Object lambda52() { return row(23); }
    static Object lambda53() { return row(23); }

    static Object lambda54() { return row(24); }
    static Object lambda55() { return row(24); }

    static Object lambda56() { return row(25); }
    static Object lambda57() { return row(25); }

    static Object lambda58() { return row(26); }
    static Object lambda59() { return row(26); }

    static Object lambda60() { return row(27); }
    static Object lambda61() { return row(27); }

    static Object lambda62() { return row(28); }
    static Object lambda63() { return row(28); }

    static Object lambda64() { return row(29); }
    static Object lambda65() { return row(29); }

    static Object lambda66() { return row(30); }
    static Object lambda67() { return row(30); }

    static Object lambda68() { return row(31); }
    static Object lambda69() { return row(31); }

    static Object lambda70() { return row(32); }
    static Object lambda71() { return row(32); }

    static Object lambda72() { return row(33); }
    static Object lambda73() { return row(33); }

    static Object lambda74() { return row(34); }
    static Object lambda75() { return row(34); }

    static Object lambda76() { return row(35); }
    static Object lambda77() { return row(35); }

    static Object lambda78() { return row(36); }
    static Object lambda79() { return row(36); }

    static Object lambda80() { return row(37); }
    static Object lambda81() { return row(37); }

    static Object lambda82() { return row(38); }
    static Object lambda83() { return row(38); }

    static Object lambda84() { return row(39); }
    static Object lambda85() { return row(39); }

    static Object lambda86() { return row(40); }
    static Object lambda87() { return row(40); }

    static Object lambda88() { return row(41); }
    static Object lambda89() { return row(41); }

    static Object lambda90() { return row(42); }
    static Object lambda91() { return row(42); }

    static Object lambda92() { return row(43); }
    static Object lambda93() { return row(43); }

    static Object lambda94() { return row(44); }
    static Object lambda95() { return row(44); }

    static Object lambda96() { return row(45); }
    static Object lambda97() { return row(45); }

    static Object lambda98() { return lambda99(); }

    static Object lambda99() {
        // Hidden from the start so that AdMob1$AdLoaded decides when it shows; rerunning this
        // thunk, through selector 114, hides it again.
        AdMob banner = (AdMob) form.lookupInFormEnvironment(ADMOB1);
        banner.AdUnitID("placeholder-banner-ad-unit");
        banner.Visible(false);
        return Values.empty;
    }

    static Object lambda100() { return lambda101(); }

    static Object lambda101() {
        ((AdMobInterstitial) form.lookupInFormEnvironment(ADMOB_INTERSTITIAL1)).AdUnitID("placeholder-interstitial-ad-unit");
        return Values.empty;
    }

    /**
     * A second put under the same name replaces the first, so rebinding a handler name such as
     * Button1$Click swaps the handler.
     */
    public void addToFormEnvironment(Symbol name, Object object) {
        formEnvironment.put(name, object);
    }

    /**
     * An unbound name gives Boolean.FALSE rather than null, so casting the result to a component
     * type throws ClassCastException; Label46, for instance, gives FALSE.
     */
    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        return formEnvironment.getOrDefault(name, defaultValue);
    }

    /**
     * True even for a name bound to Boolean.FALSE, which a lookup alone cannot tell from an
     * unbound name.
     */
    public boolean isBoundInFormEnvironment(Symbol name) {
        return formEnvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        globalVarEnvironment.put(name, object);
    }

    public void addToEvents(Object componentName, Object eventName) {
        events.add(new Object[] {componentName, eventName});
    }

    /**
     * Containers must come before their children, since $define creates components in this order
     * and looks each container up by name.
     */
    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        components.add(new Object[] {containerName, componentType, componentName, initThunk});
    }

    /**
     * Takes effect only if called before $define runs, as between building and setting up the
     * activity; entries added afterwards are never evaluated.
     */
    public void addToGlobalVars(Object varName, Object valueThunk) {
        globalVars.add(new Object[] {varName, valueThunk});
    }

    public void addToFormDoAfterCreation(Object thunk) {
        formDoAfterCreation.add(thunk);
    }

    /**
     * Gives Boolean.FALSE when no handler is bound. dispatchEvent's cast of that to ModuleMethod
     * then throws ClassCastException, which it reports through processException.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    /**
     * Runs the handler of componentName$eventName when the component bound under componentName is
     * the one that fired the event, and answers whether it ran. An unbound name unregisters the
     * event; a handler that throws goes to processException.
     */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        Symbol name = Symbol.valueOf(componentName);
        if (!isBoundInFormEnvironment(name)) {
            // Once dropped, the registration stays gone even if the name is bound later. In the
            // test, Ghost and Ghost$Tap are bound after one refused Tap, and the next Tap is still
            // unhandled.
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
            return false;
        }
        // Identity, not equality: the screen firing under the name Button1 is refused, so only the
        // bound object runs that name's handler.
        if (lookupInFormEnvironment(name) != component) {
            return false;
        }
        try {
            ((ModuleMethod) lookupHandler(componentName, eventName)).applyN(args);
            return true;
        } catch (Throwable exception) {
            processException(exception);
            return false;
        }
    }

    /** Logs the exception and shows the runtime-error alert, whose button closes the screen. */
    public void processException(Object exception) {
        // exception must be a Throwable; anything else makes this cast throw ClassCastException
        // out of processException itself.
        Throwable error = (Throwable) exception;
        Log.e(SCHEDULE.toString(), "Runtime Error", error);
        // The alert's one button finishes the activity, so a reported error ends this screen once
        // the user presses End Application.
        new AlertDialog.Builder(this)
                .setTitle("Runtime Error")
                .setMessage(error.getMessage())
                .setPositiveButton("End Application", (dialog, which) -> finish())
                .show();
    }

    /**
     * Only logs, at error level under the tag schedule, and shows nothing; String.valueOf turns
     * null into the text null.
     */
    public void sendError(Object error) {
        Log.e(SCHEDULE.toString(), String.valueOf(error));
    }

    public void androidLogForm(Object message) {
        Log.i(SCHEDULE.toString(), String.valueOf(message));
    }
}
