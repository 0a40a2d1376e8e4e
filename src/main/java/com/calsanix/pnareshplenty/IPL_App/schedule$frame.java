/*
 * Connects a calling runtime to the schedule form by small integer selectors carried on each
 * ModuleMethod. Each call takes two steps: a matchN method checks the selector and the argument
 * types, then stores the arguments in the CallContext. After that, the applyN method with the same
 * arity runs the target, which is either an instance method on $main or a static lambda on
 * schedule. Selectors that no switch handles are passed on to the ModuleBody superclass. The
 * selector sets differ by arity, and selector 3 is valid with one argument and with two.
 */
package com.calsanix.pnareshplenty.IPL_App;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Routes module method calls, by selector, to the schedule form and its lambdas.
public class schedule$frame extends ModuleBody {
    /**
     * Form instance that receives every instance-method dispatch, such as $define, Button1$Click,
     * the AdMob handlers and the environment helpers. The static lambdas are called on the
     * schedule class and do not use it, so only those selectors work while this field is unset.
     */
    schedule $main;

    /**
     * Accepts zero-argument calls only for selectors 15 through 119, which are the same range
     * apply0 handles. With no arguments there is nothing to type-check, so every selector in the
     * range is accepted in the same way.
     */
    @Override
    public int match0(ModuleMethod paramModuleMethod, CallContext paramCallContext) {
        switch (paramModuleMethod.selector) {
            default:
                return super.match0(paramModuleMethod, paramCallContext);

            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
                // All listed selectors fall through to this break and then share the acceptance
                // code below. To add a new zero-argument selector you must add it both here and in
                // apply0.
                break;
        }
        // Recording the procedure and a pc of 0 marks the context as matched with no stored
        // arguments. apply0 reads no values.
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 0;
        return 0;
    }

    /**
     * Checks one-argument calls for selectors 1, 3, 5, 10, 11 and 12, and stores the argument in
     * value1 with pc set to 1. Selectors 3, 5 and 12 check the argument's type first. The others
     * accept any object.
     */
    @Override
    public int match1(ModuleMethod paramModuleMethod, Object paramObject, CallContext paramCallContext) {
        switch (paramModuleMethod.selector) {
            default:
                return super.match1(paramModuleMethod, paramObject, paramCallContext);

            // Selector 1 passes its argument to androidLogForm in apply1, so any object is
            // accepted here.
            case 1:
                paramCallContext.value1 = paramObject;
                paramCallContext.proc = paramModuleMethod;
                paramCallContext.pc = 1;
                return 0;

            // Selector 3 is the one-argument form-environment lookup, which needs a Symbol name.
            // The same check guards the cast in apply1.
            case 3:
                if (paramObject instanceof Symbol) {
                    paramCallContext.value1 = paramObject;
                    paramCallContext.proc = paramModuleMethod;
                    paramCallContext.pc = 1;
                    return 0;
                }
                // A failed type check returns this negative code without touching the context, so
                // the caller sees the rejection before apply1 runs.
                return -786431;

            // Selector 5 is the bound-name test and also needs a Symbol.
            case 5:
                if (paramObject instanceof Symbol) {
                    paramCallContext.value1 = paramObject;
                    paramCallContext.proc = paramModuleMethod;
                    paramCallContext.pc = 1;
                    return 0;
                }
                return -786431;

            // Selectors 10 and 11 hand their argument to addToFormDoAfterCreation and sendError
            // without any cast, so no type check is needed.
            case 10:
                paramCallContext.value1 = paramObject;
                paramCallContext.proc = paramModuleMethod;
                paramCallContext.pc = 1;
                return 0;

            case 11:
                paramCallContext.value1 = paramObject;
                paramCallContext.proc = paramModuleMethod;
                paramCallContext.pc = 1;
                return 0;

            // Selector 12 goes to processException, and only Throwable values pass here.
            case 12:
                if (paramObject instanceof Throwable) {
                    paramCallContext.value1 = paramObject;
                    paramCallContext.proc = paramModuleMethod;
                    paramCallContext.pc = 1;
                    return 0;
                }
                return -786431;
        }
    }

    /**
     * Checks two-argument calls. Selectors 7, 9 and 14 accept any pair. Selectors 2, 3 and 6 need
     * a Symbol as the first argument because apply2 casts it to Symbol. The second argument is
     * never checked.
     */
    @Override
    public int match2(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2, CallContext paramCallContext) {
        switch (paramModuleMethod.selector) {
            default:
                return super.match2(paramModuleMethod, paramObject1, paramObject2, paramCallContext);

            // Selectors 7, 9 and 14 lead to addToEvents, addToGlobalVars and lookupHandler, which
            // take plain objects.
            case 7:
                paramCallContext.value1 = paramObject1;
                paramCallContext.value2 = paramObject2;
                paramCallContext.proc = paramModuleMethod;
                paramCallContext.pc = 2;
                return 0;

            case 9:
                paramCallContext.value1 = paramObject1;
                paramCallContext.value2 = paramObject2;
                paramCallContext.proc = paramModuleMethod;
                paramCallContext.pc = 2;
                return 0;

            case 14:
                paramCallContext.value1 = paramObject1;
                paramCallContext.value2 = paramObject2;
                paramCallContext.proc = paramModuleMethod;
                paramCallContext.pc = 2;
                return 0;

            // Selector 2 adds a name to the form environment, so the first argument must be a
            // Symbol.
            case 2:
                if (paramObject1 instanceof Symbol) {
                    paramCallContext.value1 = paramObject1;
                    paramCallContext.value2 = paramObject2;
                    paramCallContext.proc = paramModuleMethod;
                    paramCallContext.pc = 2;
                    return 0;
                }
                return -786431;

            // Selector 3 also appears in match1. This two-argument variant passes an extra second
            // value to lookupInFormEnvironment, so a lookup with or without that value goes
            // through the same selector.
            case 3:
                if (paramObject1 instanceof Symbol) {
                    paramCallContext.value1 = paramObject1;
                    paramCallContext.value2 = paramObject2;
                    paramCallContext.proc = paramModuleMethod;
                    paramCallContext.pc = 2;
                    return 0;
                }
                return -786431;

            // Selector 6 adds a global variable and needs a Symbol name.
            case 6:
                if (paramObject1 instanceof Symbol) {
                    paramCallContext.value1 = paramObject1;
                    paramCallContext.value2 = paramObject2;
                    paramCallContext.proc = paramModuleMethod;
                    paramCallContext.pc = 2;
                    return 0;
                }
                return -786431;
        }
    }

    /**
     * Checks four-argument calls for selectors 8 and 13 and stores all four values with pc set to
     * 4. Selector 8 takes any objects. Selector 13 checks each position in order and stops at the
     * first mismatch.
     */
    @Override
    public int match4(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, CallContext paramCallContext) {
        switch (paramModuleMethod.selector) {
            default:
                return super.match4(paramModuleMethod, paramObject1, paramObject2, paramObject3, paramObject4, paramCallContext);

            // Selector 8 forwards its four values unchanged to addToComponents.
            case 8:
                paramCallContext.value1 = paramObject1;
                paramCallContext.value2 = paramObject2;
                paramCallContext.value3 = paramObject3;
                paramCallContext.value4 = paramObject4;
                paramCallContext.proc = paramModuleMethod;
                paramCallContext.pc = 4;
                return 0;

            // Selector 13 is dispatchEvent, which expects a Component, two Strings and an Object
            // array. Each value is stored as soon as it passes, so a later failure can leave
            // earlier slots filled.
            case 13:
                if (!(paramObject1 instanceof Component)) {
                    return -786431;
                }
                paramCallContext.value1 = paramObject1;
                if (!(paramObject2 instanceof String)) {
                    // The rejection code increases by one for each later argument position, so the
                    // code itself tells which argument failed. For example, a non-String third
                    // argument returns -786429.
                    return -786430;
                }
                paramCallContext.value2 = paramObject2;
                if (!(paramObject3 instanceof String)) {
                    return -786429;
                }
                paramCallContext.value3 = paramObject3;
                // The fourth argument must be an Object array, because apply4 passes it on as the
                // event's argument array.
                if (!(paramObject4 instanceof Object[])) {
                    return -786428;
                }
                paramCallContext.value4 = paramObject4;
                paramCallContext.proc = paramModuleMethod;
                paramCallContext.pc = 4;
                return 0;
        }
    }

    /**
     * Runs the zero-argument targets. Selectors 16, 18, 23, 116 and 119 call instance methods on
     * $main. All other selectors from 15 to 118 call a static lambda on schedule, one per
     * selector, with the lambda number usually one or two below the selector.
     */
    @Override
    public Object apply0(ModuleMethod paramModuleMethod) throws Throwable {
        switch (paramModuleMethod.selector) {
            default:
                return super.apply0(paramModuleMethod);
            case 15:
                return schedule.lambda2();
            // $define is run only for its effects, so the dispatcher returns Values.empty as the
            // result.
            case 16:
                this.$main.$define();
                return Values.empty;
            case 17:
                return schedule.lambda3();
            case 18:
                // Selector 18 returns whatever schedule$Initialize returns, unlike $define, whose
                // result is dropped.
                return this.$main.schedule$Initialize();
            case 19:
                return schedule.lambda4();
            case 20:
                return schedule.lambda5();
            case 21:
                return schedule.lambda6();
            case 22:
                return schedule.lambda7();
            case 23:
                return this.$main.Button1$Click();
            case 24:
                return schedule.lambda8();
            case 25:
                return schedule.lambda9();
            case 26:
                return schedule.lambda10();
            case 27:
                return schedule.lambda11();
            case 28:
                return schedule.lambda12();
            case 29:
                return schedule.lambda13();
            case 30:
                return schedule.lambda14();
            case 31:
                return schedule.lambda15();
            case 32:
                return schedule.lambda16();
            case 33:
                return schedule.lambda17();
            case 34:
                return schedule.lambda18();
            case 35:
                return schedule.lambda19();
            case 36:
                return schedule.lambda20();
            case 37:
                return schedule.lambda21();
            case 38:
                return schedule.lambda22();
            case 39:
                return schedule.lambda23();
            case 40:
                return schedule.lambda24();
            case 41:
                return schedule.lambda25();
            case 42:
                return schedule.lambda26();
            case 43:
                return schedule.lambda27();
            case 44:
                return schedule.lambda28();
            case 45:
                return schedule.lambda29();
            case 46:
                return schedule.lambda30();
            case 47:
                return schedule.lambda31();
            case 48:
                return schedule.lambda32();
            case 49:
                return schedule.lambda33();
            case 50:
                return schedule.lambda34();
            case 51:
                return schedule.lambda35();
            case 52:
                return schedule.lambda36();
            case 53:
                return schedule.lambda37();
            case 54:
                return schedule.lambda38();
            case 55:
                return schedule.lambda39();
            case 56:
                return schedule.lambda40();
            case 57:
                return schedule.lambda41();
            case 58:
                return schedule.lambda42();
            case 59:
                return schedule.lambda43();
            case 60:
                return schedule.lambda44();
            case 61:
                return schedule.lambda45();
            case 62:
                return schedule.lambda46();
            case 63:
                return schedule.lambda47();
            case 64:
                return schedule.lambda48();
            case 65:
                return schedule.lambda49();
            case 66:
                return schedule.lambda50();
            case 67:
                return schedule.lambda51();
            case 68:
                return schedule.lambda52();
            case 69:
                return schedule.lambda53();
            case 70:
                return schedule.lambda54();
            case 71:
                return schedule.lambda55();
            case 72:
                return schedule.lambda56();
            case 73:
                return schedule.lambda57();
            case 74:
                return schedule.lambda58();
            case 75:
                return schedule.lambda59();
            case 76:
                return schedule.lambda60();
            case 77:
                return schedule.lambda61();
            case 78:
                return schedule.lambda62();
            case 79:
                return schedule.lambda63();
            case 80:
                return schedule.lambda64();
            case 81:
                return schedule.lambda65();
            case 82:
                return schedule.lambda66();
            case 83:
                return schedule.lambda67();
            case 84:
                return schedule.lambda68();
            case 85:
                return schedule.lambda69();
            case 86:
                return schedule.lambda70();
            case 87:
                return schedule.lambda71();
            case 88:
                return schedule.lambda72();
            case 89:
                return schedule.lambda73();
            case 90:
                return schedule.lambda74();
            case 91:
                return schedule.lambda75();
            case 92:
                return schedule.lambda76();
            case 93:
                return schedule.lambda77();
            case 94:
                return schedule.lambda78();
            case 95:
                return schedule.lambda79();
            case 96:
                return schedule.lambda80();
            case 97:
                return schedule.lambda81();
            case 98:
                return schedule.lambda82();
            case 99:
                return schedule.lambda83();
            case 100:
                return schedule.lambda84();
            case 101:
                return schedule.lambda85();
            case 102:
                return schedule.lambda86();
            case 103:
                return schedule.lambda87();
            case 104:
                return schedule.lambda88();
            case 105:
                return schedule.lambda89();
            case 106:
                return schedule.lambda90();
            case 107:
                return schedule.lambda91();
            case 108:
                return schedule.lambda92();
            case 109:
                return schedule.lambda93();
            case 110:
                return schedule.lambda94();
            case 111:
                return schedule.lambda95();
            case 112:
                return schedule.lambda96();
            case 113:
                return schedule.lambda97();
            case 114:
                return schedule.lambda98();
            case 115:
                return schedule.lambda99();
            // Selector 116 is an instance call and sits between lambda99 at 115 and lambda100 at
            // 117, so the lambda numbering skips it.
            case 116:
                return this.$main.AdMob1$AdLoaded();
            case 117:
                return schedule.lambda100();
            case 118:
                return schedule.lambda101();
            // Case 119 has no body, so it leaves the switch and reaches the return after it. Every
            // other case returns inside the switch, so only selector 119 gets there.
            case 119:
        }
        // This reached only by selector 119, which runs the interstitial ad's loaded handler on
        // $main.
        return this.$main.AdMobInterstitial1$AdLoaded();
    }

    /**
     * Runs the one-argument targets that match1 accepted. The Symbol casts are wrapped so that a
     * ClassCastException turns into a WrongType error naming the operation and argument position
     * 1.
     */
    @Override
    public Object apply1(ModuleMethod paramModuleMethod, Object paramObject) throws Throwable {
        switch (paramModuleMethod.selector) {
            default:
                return super.apply1(paramModuleMethod, paramObject);

            // Selector 5 turns the Java boolean from isBoundInFormEnvironment into Boolean.TRUE or
            // Boolean.FALSE, so the caller gets an object.
            case 5:
                Symbol name;
                try {
                    name = (Symbol) paramObject;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "is-bound-in-form-environment", 1, paramObject);
                }
                if (this.$main.isBoundInFormEnvironment(name)) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;

            // The one-argument lookup passes only the name. The two-argument form is handled in
            // apply2.
            case 3:
                Symbol lookupName;
                try {
                    lookupName = (Symbol) paramObject;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, paramObject);
                }
                return this.$main.lookupInFormEnvironment(lookupName);

            // Logging, exception handling, deferred-creation registration and error sending
            // produce no value, so each returns Values.empty.
            case 1:
                this.$main.androidLogForm(paramObject);
                return Values.empty;

            case 12:
                this.$main.processException(paramObject);
                return Values.empty;

            case 10:
                this.$main.addToFormDoAfterCreation(paramObject);
                return Values.empty;

            case 11:
                this.$main.sendError(paramObject);
                return Values.empty;
        }
    }

    /**
     * Runs the two-argument targets. Selectors 2, 3 and 6 cast the first value to Symbol and
     * report a failure as WrongType at position 1. The other selectors pass both values through as
     * they are.
     */
    @Override
    public Object apply2(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2) throws Throwable {
        switch (paramModuleMethod.selector) {
            default:
                return super.apply2(paramModuleMethod, paramObject1, paramObject2);

            // Registering global variables and events gives no result, so Values.empty is
            // returned.
            case 9:
                this.$main.addToGlobalVars(paramObject1, paramObject2);
                return Values.empty;

            case 7:
                this.$main.addToEvents(paramObject1, paramObject2);
                return Values.empty;

            // Selector 2 stores the second value under the Symbol name in the form environment.
            case 2:
                Symbol name;
                try {
                    name = (Symbol) paramObject1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, paramObject1);
                }
                this.$main.addToFormEnvironment(name, paramObject2);
                return Values.empty;

            // Selector 3 with two arguments calls the two-parameter lookupInFormEnvironment
            // overload and returns its result directly.
            case 3:
                Symbol lookupName;
                try {
                    lookupName = (Symbol) paramObject1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, paramObject1);
                }
                return this.$main.lookupInFormEnvironment(lookupName, paramObject2);

            // lookupHandler takes its two arguments uncast and returns its own result to the
            // caller.
            case 14:
                return this.$main.lookupHandler(paramObject1, paramObject2);

            // Selector 6 binds the second value to a Symbol name in the global-variable
            // environment and returns no value.
            case 6:
                Symbol varName;
                try {
                    varName = (Symbol) paramObject1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, paramObject1);
                }
                this.$main.addToGlobalVarEnvironment(varName, paramObject2);
                return Values.empty;
        }
    }

    /**
     * Runs the four-argument targets. Selector 8 registers components and returns Values.empty.
     * Selector 13 casts each argument in turn and reports the first bad cast as WrongType with its
     * position, from 1 to 4.
     */
    @Override
    public Object apply4(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4) throws Throwable {
        switch (paramModuleMethod.selector) {
            default:
                return super.apply4(paramModuleMethod, paramObject1, paramObject2, paramObject3, paramObject4);

            case 8:
                this.$main.addToComponents(paramObject1, paramObject2, paramObject3, paramObject4);
                return Values.empty;

            // The casts follow the order of the checks in match4, so a mismatch is reported at the
            // same argument position in both places.
            case 13:
                Component component;
                try {
                    component = (Component) paramObject1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 1, paramObject1);
                }
                String componentName;
                try {
                    componentName = (String) paramObject2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 2, paramObject2);
                }
                String eventName;
                try {
                    eventName = (String) paramObject3;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 3, paramObject3);
                }
                Object[] args;
                try {
                    args = (Object[]) paramObject4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 4, paramObject4);
                }
                // The boolean from dispatchEvent is turned into Boolean.TRUE or Boolean.FALSE, so
                // the caller gets an object that shows whether the event was dispatched.
                if (this.$main.dispatchEvent(component, componentName, eventName, args)) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
    }
}
