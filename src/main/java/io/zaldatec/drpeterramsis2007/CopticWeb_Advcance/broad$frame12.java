/*
 * Handles a one-argument callback that receives a selected position and acts on a global list,
 * reading the captured `$list_code` during the call. processSelection looks up the item at that
 * position in the global list Lit38. If the item equals "mainmenu", it calls global Lit218 with
 * the list code and the position. Separately, if the position equals the list's length, it binds
 * the list code to global Lit56 and calls global Lit1379. match1 and apply1 route selector 13 to
 * processSelection, while lambda579proc configures a component on its own.
 */
package io.zaldatec.drpeterramsis2007.CopticWeb_Advcance;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Values;

import kawa.lib.strings;
import kawa.standard.Scheme;

public class broad$frame12 extends ModuleBody {
    /**
     * Captured value passed to Lit218 and bound to Lit56; when it is a Package, signalRuntimeError
     * reports an "Unbound Variable" instead of using it.
     */
    Object $list_code;
    /**
     * Selector 13 links this procedure to the cases in match1 and apply1; 4097 is Kawa's packed
     * arity 1 | (1 << 12), meaning exactly one argument.
     */
    final ModuleMethod lambda$Fn579 = new ModuleMethod(this, 13, null, 4097);

    /**
     * Both checks run in turn, so one selection can trigger both calls. Example: with a three-item
     * list whose third item is "mainmenu", position 3 calls Lit218 with (list code, 3), then
     * equals length 3, binds Lit56 and returns Lit1379's result. Position 2 holding "mainmenu"
     * only calls Lit218 and returns Values.empty.
     */
    Object processSelection(Object obj) throws Throwable {
        Object number = obj;
        ModuleMethod equal = runtime.yail$Mnequal$Qu;
        ModuleMethod getItem = runtime.yail$Mnlist$Mnget$Mnitem;
        Object list = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit38, runtime.$Stthe$Mnnull$Mnvalue$St);
        Object index;
        if (number instanceof Package) {
            index = runtime.signalRuntimeError(strings.stringAppend(new Object[] {"The variable ",
                    runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}),
                    "Unbound Variable");
        } else {
            index = number;
        }

        // Selecting the "mainmenu" entry passes the list code and the index to the global procedure
        if (runtime.callYailPrimitive(equal,
                LList.list2(runtime.callYailPrimitive(getItem, LList.list2(list, index), broad.Lit1375, "select list item"),
                "mainmenu"), broad.Lit1376, "=") != Boolean.FALSE) {
            // The Lit218 call's result is discarded, and control always continues to the length
            // check below.
            Procedure applyToArgs = Scheme.applyToArgs;
            Object procedure = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit218, runtime.$Stthe$Mnnull$Mnvalue$St);
            Object listCode;
            if ($list_code instanceof Package) {
                listCode = runtime.signalRuntimeError(strings.stringAppend(new Object[] {"The variable ",
                        runtime.getDisplayRepresentation(broad.Lit219), " is not bound in the current context"}),
                        "Unbound Variable");
            } else {
                listCode = $list_code;
            }
            Object selectedIndex;
            if (number instanceof Package) {
                selectedIndex = runtime.signalRuntimeError(strings.stringAppend(new Object[] {"The variable ",
                        runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}),
                        "Unbound Variable");
            } else {
                selectedIndex = number;
            }
            applyToArgs.apply3(procedure, listCode, selectedIndex);
        }

        ModuleMethod lengthEqual = runtime.yail$Mnequal$Qu;
        // The earlier checks assigned only to local copies, so the argument is checked again
        // before the length comparison.
        if (number instanceof Package) {
            number = runtime.signalRuntimeError(strings.stringAppend(new Object[] {"The variable ",
                    runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"}),
                    "Unbound Variable");
        }
        Object result;
        // Selecting the last entry stores the list code globally and calls the global procedure
        if (runtime.callYailPrimitive(lengthEqual,
                LList.list2(number,
                runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength,
                LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit38,
                runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit1377, "length of list")), broad.Lit1378, "=")
                != Boolean.FALSE) {
            SimpleSymbol symbol = broad.Lit56;
            Object listCode;
            if ($list_code instanceof Package) {
                listCode = runtime.signalRuntimeError(strings.stringAppend(new Object[] {"The variable ",
                        runtime.getDisplayRepresentation(broad.Lit219), " is not bound in the current context"}),
                        "Unbound Variable");
            } else {
                listCode = $list_code;
            }
            // The binding happens before Lit1379 is looked up and called, so that procedure runs
            // with Lit56 already set.
            runtime.addGlobalVarToCurrentFormEnvironment(symbol, listCode);
            result = Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1379,
                    runtime.$Stthe$Mnnull$Mnvalue$St));
        } else {
            // Any position other than the list's length, including one whose item matched
            // "mainmenu", yields Values.empty.
            result = Values.empty;
        }
        return result;
    }

    /**
     * Sets four properties on the given component, checked against Lit1366, with each value chosen
     * by whether property Lit833 of Lit10 or Lit11 is anything but #f. The Lit1368 and Lit1369
     * values are always opposite booleans. The result of the last set call is returned.
     */
    public static Object lambda579proc(Object obj) throws Throwable {
        Object $item = obj;
        Object component1;
        if ($item instanceof Package) {
            component1 = runtime.signalRuntimeError(strings.stringAppend(new Object[] {"The variable ",
                    runtime.getDisplayRepresentation(broad.Lit559), " is not bound in the current context"}),
                    "Unbound Variable");
        } else {
            component1 = $item;
        }
        runtime.setAndCoercePropertyAndCheck$Ex(component1, broad.Lit1366, broad.Lit1367,
                runtime.get$Mnproperty.apply2(broad.Lit10, broad.Lit833) != Boolean.FALSE ? broad.Lit157 : broad.Lit60,
                broad.Lit136);

        Object component2;
        if ($item instanceof Package) {
            component2 = runtime.signalRuntimeError(strings.stringAppend(new Object[] {"The variable ",
                    runtime.getDisplayRepresentation(broad.Lit559), " is not bound in the current context"}),
                    "Unbound Variable");
        } else {
            component2 = $item;
        }
        runtime.setAndCoercePropertyAndCheck$Ex(component2, broad.Lit1366, broad.Lit1368,
                runtime.get$Mnproperty.apply2(broad.Lit11, broad.Lit833) != Boolean.FALSE ? Boolean.TRUE : Boolean.FALSE,
                broad.Lit123);

        Object component3;
        if ($item instanceof Package) {
            component3 = runtime.signalRuntimeError(strings.stringAppend(new Object[] {"The variable ",
                    runtime.getDisplayRepresentation(broad.Lit559), " is not bound in the current context"}),
                    "Unbound Variable");
        } else {
            component3 = $item;
        }
        runtime.setAndCoercePropertyAndCheck$Ex(component3, broad.Lit1366, broad.Lit1369,
                runtime.get$Mnproperty.apply2(broad.Lit11, broad.Lit833) != Boolean.FALSE ? Boolean.FALSE : Boolean.TRUE,
                broad.Lit123);

        if ($item instanceof Package) {
            $item = runtime.signalRuntimeError(strings.stringAppend(new Object[] {"The variable ",
                    runtime.getDisplayRepresentation(broad.Lit559), " is not bound in the current context"}),
                    "Unbound Variable");
        }
        // Global Lit1371 is looked up and called only when Lit11's Lit833 is #f; otherwise the
        // value is "CENTER".
        $item = runtime.setAndCoercePropertyAndCheck$Ex($item, broad.Lit1366, broad.Lit1370,
                runtime.get$Mnproperty.apply2(broad.Lit11, broad.Lit833) != Boolean.FALSE ? "CENTER"
                : Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1371,
                runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit210);
        return $item;
    }

    /**
     * For selector 13, stores the single argument in value1, records the procedure, sets pc to 1
     * and returns 0 to report a match; other selectors go to ModuleBody.
     */
    @Override
    public int match1(ModuleMethod moduleMethod, Object obj,
        CallContext callContext) {
      switch (moduleMethod.selector) {
      case 13:
        callContext.value1 = obj;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      default:
        return super.match1(moduleMethod, obj, callContext);
      }
    }

    /**
     * Runs processSelection on this instance, so it reads this frame's $list_code; other selectors
     * are delegated.
     */
    @Override
    public Object apply1(ModuleMethod moduleMethod, Object obj) throws Throwable {
      switch (moduleMethod.selector) {
      case 13:
        return processSelection(obj);
      default:
        return super.apply1(moduleMethod, obj);
      }
    }
}
