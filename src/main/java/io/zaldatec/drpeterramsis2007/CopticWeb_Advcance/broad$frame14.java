package io.zaldatec.drpeterramsis2007.CopticWeb_Advcance;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.Values;

import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Frame that holds the state shared by the per-item selection step, $Seletced_Tag, which
 * addSelectedItems compares each item against.
 */
public class broad$frame14 extends ModuleBody {
    Object $Seletced_Tag;
    /**
     * Selector 15 is how apply1 and match1 route calls to addSelectedItems, so the number must
     * match both; 4097 is Kawa's arity code for exactly one argument.
     */
    final ModuleMethod lambda$Fn877 = new ModuleMethod(this, 15, null, 4097);

    static Object lambda879(Object obj) throws Throwable {
        Object args = obj;
        Object moduleMethod;
        Object obj2;
        Procedure procedure = Scheme.applyToArgs;
        Object[] objArr = new Object[6];
        objArr[0] = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit297, runtime.$Stthe$Mnnull$Mnvalue$St);
        objArr[1] = runtime.lookupInCurrentFormEnvironment(broad.Lit298);
        Object[] obj3 = objArr;
        // A Package instance is the marker for an unbound variable, so it signals the "Unbound
        // Variable" error naming Lit196 instead of passing the marker on.
        if (args instanceof Package) {
            Object[] objArr2 = new Object[3];
            objArr2[0] = "The variable ";
            objArr2[1] = runtime.getDisplayRepresentation(broad.Lit196);
            objArr2[2] = " is not bound in the current context";
            obj2 = runtime.signalRuntimeError(strings.stringAppend(objArr2), "Unbound Variable");
        } else {
            obj2 = args;
        }
        obj3[2] = obj2;
        objArr[3] = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit995, runtime.$Stthe$Mnnull$Mnvalue$St);
        objArr[4] = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit994, runtime.$Stthe$Mnnull$Mnvalue$St);
        objArr[5] = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1837, runtime.$Stthe$Mnnull$Mnvalue$St);
        // Calls the procedure in slot 0 with the other five values as arguments and discards the
        // result, before the length test runs.
        procedure.applyN(objArr);
        ModuleMethod moduleMethod2 = runtime.yail$Mnequal$Qu;
        if (args instanceof Package) {
            Object[] objArr3 = new Object[3];
            objArr3[0] = "The variable ";
            objArr3[1] = runtime.getDisplayRepresentation(broad.Lit196);
            objArr3[2] = " is not bound in the current context";
            args = runtime.signalRuntimeError(strings.stringAppend(objArr3), "Unbound Variable");
        }
        // The follow-up steps run only when args equals the length of Lit1831; any other value
        // returns Values.empty and changes nothing.
        if (runtime.callYailPrimitive(moduleMethod2, LList.list2(args, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1831, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit1868, "length of list")), broad.Lit1869, "=") != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(broad.Lit164, broad.Lit134, broad.Lit1870, broad.Lit136);
            // Set before the two component calls, so anything they trigger already sees Lit985 as
            // "yes".
            runtime.addGlobalVarToCurrentFormEnvironment(broad.Lit985, "yes");
            runtime.callComponentMethod(broad.Lit298, broad.Lit224, LList.Empty, LList.Empty);
            moduleMethod = runtime.callComponentMethod(broad.Lit298, broad.Lit225, LList.list1(broad.Lit60), broad.Lit1871);
        } else {
            moduleMethod = Values.empty;
        }
        return moduleMethod;
    }

    /**
     * Checks item number key of Lit626 against $Seletced_Tag and, on a match, copies the item at
     * that same position from six source lists into six target lists. Every source list must have
     * at least key items, or the "select list item" call fails.
     */
    Object addSelectedItems(Object key) {
        Object $number = key;
        ModuleMethod moduleMethod = runtime.yail$Mnequal$Qu;
        ModuleMethod moduleMethod2 = runtime.yail$Mnlist$Mnget$Mnitem;
        Object lookupGlobalVarInCurrentFormEnvironment = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit626, runtime.$Stthe$Mnnull$Mnvalue$St);
        Object obj2;
        if ($number instanceof Package) {
            Object[] objArr = new Object[3];
            objArr[0] = "The variable ";
            objArr[1] = runtime.getDisplayRepresentation(broad.Lit196);
            objArr[2] = " is not bound in the current context";
            obj2 = runtime.signalRuntimeError(strings.stringAppend(objArr), "Unbound Variable");
        } else {
            obj2 = $number;
        }
        Object callYailPrimitive = runtime.callYailPrimitive(moduleMethod2, LList.list2(lookupGlobalVarInCurrentFormEnvironment, obj2), broad.Lit1851, "select list item");
        Object obj3;
        // $Seletced_Tag can also hold the unbound marker, which raises an error naming Lit1852,
        // not Lit196.
        if (this.$Seletced_Tag instanceof Package) {
            Object[] objArr2 = new Object[3];
            objArr2[0] = "The variable ";
            objArr2[1] = runtime.getDisplayRepresentation(broad.Lit1852);
            objArr2[2] = " is not bound in the current context";
            obj3 = runtime.signalRuntimeError(strings.stringAppend(objArr2), "Unbound Variable");
        } else {
            obj3 = this.$Seletced_Tag;
        }
        // Items that do not equal the tag are not gathered; the last-item check below runs for
        // every item.
        if (runtime.callYailPrimitive(moduleMethod, LList.list2(callYailPrimitive, obj3), broad.Lit1853, "=") != Boolean.FALSE) {
            // The six appends run in a fixed order and one per matched key, so the target lists
            // grow together and keep equal positions. Removing or reordering one append would
            // misalign them.
            ModuleMethod obj16 = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            Object moduleMethod3 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1831, runtime.$Stthe$Mnnull$Mnvalue$St);
            ModuleMethod obj4 = runtime.yail$Mnlist$Mnget$Mnitem;
            Object obj5 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit626, runtime.$Stthe$Mnnull$Mnvalue$St);
            Object obj6;
            if ($number instanceof Package) {
                Object[] objArr3 = new Object[3];
                objArr3[0] = "The variable ";
                objArr3[1] = runtime.getDisplayRepresentation(broad.Lit196);
                objArr3[2] = " is not bound in the current context";
                obj6 = runtime.signalRuntimeError(strings.stringAppend(objArr3), "Unbound Variable");
            } else {
                obj6 = $number;
            }
            // Lit626 feeds Lit1831; the next appends pair Lit24 with Lit995, Lit31 with Lit1837,
            // Lit36 with Lit992, Lit37 with Lit993 and Lit35 with Lit994.
            runtime.callYailPrimitive(obj16, LList.list2(moduleMethod3, runtime.callYailPrimitive(obj4, LList.list2(obj5, obj6), broad.Lit1854, "select list item")), broad.Lit1855, "add items to list");
            ModuleMethod obj17 = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            Object moduleMethod4 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit995, runtime.$Stthe$Mnnull$Mnvalue$St);
            ModuleMethod obj7 = runtime.yail$Mnlist$Mnget$Mnitem;
            Object obj8 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit24, runtime.$Stthe$Mnnull$Mnvalue$St);
            Object obj9;
            if ($number instanceof Package) {
                Object[] objArr4 = new Object[3];
                objArr4[0] = "The variable ";
                objArr4[1] = runtime.getDisplayRepresentation(broad.Lit196);
                objArr4[2] = " is not bound in the current context";
                obj9 = runtime.signalRuntimeError(strings.stringAppend(objArr4), "Unbound Variable");
            } else {
                obj9 = $number;
            }
            runtime.callYailPrimitive(obj17, LList.list2(moduleMethod4, runtime.callYailPrimitive(obj7, LList.list2(obj8, obj9), broad.Lit1856, "select list item")), broad.Lit1857, "add items to list");
            ModuleMethod obj18 = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            Object moduleMethod5 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1837, runtime.$Stthe$Mnnull$Mnvalue$St);
            ModuleMethod obj10 = runtime.yail$Mnlist$Mnget$Mnitem;
            Object obj11 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit31, runtime.$Stthe$Mnnull$Mnvalue$St);
            Object obj12;
            if ($number instanceof Package) {
                Object[] objArr5 = new Object[3];
                objArr5[0] = "The variable ";
                objArr5[1] = runtime.getDisplayRepresentation(broad.Lit196);
                objArr5[2] = " is not bound in the current context";
                obj12 = runtime.signalRuntimeError(strings.stringAppend(objArr5), "Unbound Variable");
            } else {
                obj12 = $number;
            }
            runtime.callYailPrimitive(obj18, LList.list2(moduleMethod5, runtime.callYailPrimitive(obj10, LList.list2(obj11, obj12), broad.Lit1858, "select list item")), broad.Lit1859, "add items to list");
            ModuleMethod obj19 = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            Object moduleMethod6 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit992, runtime.$Stthe$Mnnull$Mnvalue$St);
            ModuleMethod obj13 = runtime.yail$Mnlist$Mnget$Mnitem;
            Object obj14 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit36, runtime.$Stthe$Mnnull$Mnvalue$St);
            Object obj15;
            if ($number instanceof Package) {
                Object[] objArr6 = new Object[3];
                objArr6[0] = "The variable ";
                objArr6[1] = runtime.getDisplayRepresentation(broad.Lit196);
                objArr6[2] = " is not bound in the current context";
                obj15 = runtime.signalRuntimeError(strings.stringAppend(objArr6), "Unbound Variable");
            } else {
                obj15 = $number;
            }
            runtime.callYailPrimitive(obj19, LList.list2(moduleMethod6, runtime.callYailPrimitive(obj13, LList.list2(obj14, obj15), broad.Lit1860, "select list item")), broad.Lit1861, "add items to list");
            ModuleMethod obj20 = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            Object moduleMethod7 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit993, runtime.$Stthe$Mnnull$Mnvalue$St);
            ModuleMethod obj21 = runtime.yail$Mnlist$Mnget$Mnitem;
            Object obj22 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit37, runtime.$Stthe$Mnnull$Mnvalue$St);
            Object obj23;
            if ($number instanceof Package) {
                Object[] objArr7 = new Object[3];
                objArr7[0] = "The variable ";
                objArr7[1] = runtime.getDisplayRepresentation(broad.Lit196);
                objArr7[2] = " is not bound in the current context";
                obj23 = runtime.signalRuntimeError(strings.stringAppend(objArr7), "Unbound Variable");
            } else {
                obj23 = $number;
            }
            runtime.callYailPrimitive(obj20, LList.list2(moduleMethod7, runtime.callYailPrimitive(obj21, LList.list2(obj22, obj23), broad.Lit1862, "select list item")), broad.Lit1863, "add items to list");
            ModuleMethod obj24 = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            Object moduleMethod8 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit994, runtime.$Stthe$Mnnull$Mnvalue$St);
            ModuleMethod obj25 = runtime.yail$Mnlist$Mnget$Mnitem;
            Object obj26 = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit35, runtime.$Stthe$Mnnull$Mnvalue$St);
            Object obj27;
            if ($number instanceof Package) {
                Object[] objArr8 = new Object[3];
                objArr8[0] = "The variable ";
                objArr8[1] = runtime.getDisplayRepresentation(broad.Lit196);
                objArr8[2] = " is not bound in the current context";
                obj27 = runtime.signalRuntimeError(strings.stringAppend(objArr8), "Unbound Variable");
            } else {
                obj27 = $number;
            }
            runtime.callYailPrimitive(obj24, LList.list2(moduleMethod8, runtime.callYailPrimitive(obj25, LList.list2(obj26, obj27), broad.Lit1864, "select list item")), broad.Lit1865, "add items to list");
        }
            ModuleMethod obj28 = runtime.yail$Mnequal$Qu;
            if ($number instanceof Package) {
                Object[] objArr9 = new Object[3];
                objArr9[0] = "The variable ";
                objArr9[1] = runtime.getDisplayRepresentation(broad.Lit196);
                objArr9[2] = " is not bound in the current context";
                $number = runtime.signalRuntimeError(strings.stringAppend(objArr9), "Unbound Variable");
            }
            // The loop starts only when key equals the length of Lit626, that is, for the last
            // item, whether or not that item matches the tag.
            if (runtime.callYailPrimitive(obj28, LList.list2($number, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit626, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit1866, "length of list")), broad.Lit1867, "=") != Boolean.FALSE) {
                // Runs broad.lambda$Fn878 over the range from Lit60 to the current length of
                // Lit1831 with step Lit60, after all appends for this key are done.
                callYailPrimitive = runtime.yailForRange(broad.lambda$Fn878, broad.Lit60, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit1831, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit1872, "length of list"), broad.Lit60);
            } else {
                callYailPrimitive = Values.empty;
            }
            return callYailPrimitive;
    }

    public Object apply1(ModuleMethod moduleMethod, Object obj) throws Throwable {
        // Only selector 15 is handled here; every other selector goes to the superclass.
        return moduleMethod.selector == 15 ? addSelectedItems(obj) : super.apply1(moduleMethod, obj);
    }

    public int match1(ModuleMethod moduleMethod, Object obj, CallContext callContext) {
        if (moduleMethod.selector != 15) {
            return super.match1(moduleMethod, obj, callContext);
        }
        // Stores the single argument and sets pc to 1 so apply1 is the entry used. Returning 0
        // accepts the call; any other selector is left to the superclass.
        callContext.value1 = obj;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
    }
}
