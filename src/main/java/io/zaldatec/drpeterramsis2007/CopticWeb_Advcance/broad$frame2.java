/*
 * Each method here takes a list position $number and reads and writes form globals that are looked
 * up by the broad.Lit symbols. lambda180 is reached through lambda$Fn179 and apply1. It appends a
 * key derived from $Downloads to Lit345, and the matching Lit33 item to Lit344. lambda181 copies
 * Lit345 items into Lit346, filtering them against Lit313 when Lit313 differs from Lit321.
 * lambda182 calls Lit375 for Lit346 items found in Lit26, and lambda183 passes component Lit334
 * with the Lit348, Lit349 and Lit350 lists to Lit297. When $number equals a list's length,
 * lambda181 and lambda182 start a yailForRange loop over the next list, and lambda183 calls
 * component methods and then Lit381.
 */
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
 * Holds $Downloads for lambda180, the only instance method, and routes one-argument calls by
 * selector. The static lambdas use no instance state.
 */
public class broad$frame2 extends ModuleBody {
   /**
    * Read only by lambda180, twice per call. A Package value here means it is unbound, and that is
    * reported under the name Lit353.
    */
   Object $Downloads;
   // Selector 3 dispatches to lambda180.
   final ModuleMethod lambda$Fn179 = new ModuleMethod(this, 3, null, 4097);

   /**
    * Copies item $number of Lit345 into Lit346 when it passes the Lit313 filter. At the last
    * position of Lit345 it starts a loop over Lit346.
    */
   static Object lambda181(Object $number) {
      ModuleMethod proc;
      Object obj;
      // When Lit313 differs from Lit321, an item is copied only if Lit313 equals item $number of
      // Lit344. When they are equal, every position is copied. Example: Lit313 = x, Lit344 = [x,
      // y], Lit345 = [a, b]; position 1 adds a, and position 2 adds nothing.
      if (runtime.callYailPrimitive(runtime.yail$Mnnot$Mnequal$Qu, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit313, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit321, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit364, "=") != Boolean.FALSE) {
         ModuleMethod equalProc = runtime.yail$Mnequal$Qu;
         Object current = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit313, runtime.$Stthe$Mnnull$Mnvalue$St);
         ModuleMethod getItemProc = runtime.yail$Mnlist$Mnget$Mnitem;
         Object sourceList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit344, runtime.$Stthe$Mnnull$Mnvalue$St);
         Object index;
         // A Package in $number marks it as unbound, so a runtime error naming Lit196 is reported
         // instead of using it as an index. The same check guards every later read of $number.
         if ($number instanceof Package) {
            index = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
         } else {
            index = $number;
         }

         // Lit344 and Lit345 are read at the same position, so they must stay aligned, as
         // lambda180 keeps them by appending to both in one call.
         if (runtime.callYailPrimitive(equalProc, LList.list2(current, runtime.callYailPrimitive(getItemProc, LList.list2(sourceList, index), broad.Lit365, "select list item")), broad.Lit366, "=") != Boolean.FALSE) {
            proc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
            obj = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St);
            ModuleMethod itemProc = runtime.yail$Mnlist$Mnget$Mnitem;
            Object itemList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit345, runtime.$Stthe$Mnnull$Mnvalue$St);
            Object itemIndex;
            if ($number instanceof Package) {
               itemIndex = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
            } else {
               itemIndex = $number;
            }

            runtime.callYailPrimitive(proc, LList.list2(obj, runtime.callYailPrimitive(itemProc, LList.list2(itemList, itemIndex), broad.Lit367, "select list item")), broad.Lit368, "add items to list");
         }
      } else {
         // The filter is off because Lit313 equals Lit321, so the item at $number is copied
         // without a comparison.
         proc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
         obj = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St);
         ModuleMethod itemProc = runtime.yail$Mnlist$Mnget$Mnitem;
         Object itemList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit345, runtime.$Stthe$Mnnull$Mnvalue$St);
         Object itemIndex;
         if ($number instanceof Package) {
            itemIndex = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
         } else {
            itemIndex = $number;
         }

         runtime.callYailPrimitive(proc, LList.list2(obj, runtime.callYailPrimitive(itemProc, LList.list2(itemList, itemIndex), broad.Lit369, "select list item")), broad.Lit370, "add items to list");
      }

      proc = runtime.yail$Mnequal$Qu;
      if ($number instanceof Package) {
         obj = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
      } else {
         obj = $number;
      }

      // Only when $number equals the length of Lit345 does broad.lambda$Fn181 run from Lit60 to
      // the length of Lit346, in steps of Lit60. Earlier positions return Values.empty. The length
      // of Lit346 is read after this call's copy, so it counts the item just added.
      $number = runtime.callYailPrimitive(proc, LList.list2(obj, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit345, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit371, "length of list")), broad.Lit372, "=") != Boolean.FALSE ? runtime.yailForRange(broad.lambda$Fn181, broad.Lit60, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit383, "length of list"), broad.Lit60) : Values.empty;
      return $number;
   }

   /**
    * For position $number of Lit346, feeds four list pairs to Lit375 when the item is in Lit26. At
    * the last position of Lit346 it starts a loop over Lit347.
    */
   static Object lambda182(Object $number) throws Throwable {
      ModuleMethod proc;
      Object obj;
      // Item $number of Lit346 is tested for membership in Lit26 with the "is in list?" primitive.
      // If it is absent, no Lit375 call is made at this position.
      if (runtime.callYailPrimitive(runtime.yail$Mnlist$Mnmember$Qu, LList.list2(runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number), broad.Lit373, "select list item"), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit26, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit374, "is in list?") != Boolean.FALSE) {
         // Lit375 gets a target list, a source list and $number each time. The pairs are
         // Lit347/Lit33, Lit348/Lit25, Lit350/Lit30 and Lit349/Lit28, applied in that order.
         Scheme.applyToArgs.apply4(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit375, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit347, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit33, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number);
         Scheme.applyToArgs.apply4(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit375, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit348, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit25, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number);
         Scheme.applyToArgs.apply4(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit375, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit350, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit30, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number);
         Scheme.applyToArgs.apply4(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit375, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit349, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit28, runtime.$Stthe$Mnnull$Mnvalue$St), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number);
      }

      // The last-index check runs whether or not the last Lit346 item is in Lit26, so the items
      // gathered so far are listed either way.
      proc = runtime.yail$Mnequal$Qu;
      if ($number instanceof Package) {
         obj = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
      } else {
         obj = $number;
      }

      // At the last position of Lit346, broad.lambda$Fn182 runs from Lit60 to the length of Lit347
      // in steps of Lit60. Any other position returns Values.empty.
      $number = runtime.callYailPrimitive(proc, LList.list2(obj, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit346, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit376, "length of list")), broad.Lit377, "=") != Boolean.FALSE ? runtime.yailForRange(broad.lambda$Fn182, broad.Lit60, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit347, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit382, "length of list"), broad.Lit60) : Values.empty;
      return $number;
   }

   /**
    * Hands position $number to Lit297 together with component Lit334. At the last position of
    * Lit347 it then drives Lit334 and calls Lit381.
    */
   static Object lambda183(Object $number) throws Throwable {
      Object obj;
      // Lit334 is found with lookupInCurrentFormEnvironment rather than the global lookup, as it
      // names a component. The Lit348, Lit349 and Lit350 lists are passed whole, not item by item.
      Scheme.applyToArgs.applyN(new Object[]{runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit297, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupInCurrentFormEnvironment(broad.Lit334), $number instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable") : $number, runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit348, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit349, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit350, runtime.$Stthe$Mnnull$Mnvalue$St)});
      ModuleMethod proc = runtime.yail$Mnequal$Qu;
      if ($number instanceof Package) {
         obj = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
      } else {
         obj = $number;
      }

      // The closing steps run once, when $number equals the length of Lit347.
      if (runtime.callYailPrimitive(proc, LList.list2(obj, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit347, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit378, "length of list")), broad.Lit379, "=") != Boolean.FALSE) {
         // Lit224 on Lit334 takes no arguments and runs before Lit225, which receives Lit60 with
         // the argument-type list Lit380.
         runtime.callComponentMethod(broad.Lit334, broad.Lit224, LList.Empty, LList.Empty);
         runtime.callComponentMethod(broad.Lit334, broad.Lit225, LList.list1(broad.Lit60), broad.Lit380);
         // The result of calling Lit381 with no arguments becomes the return value. Other
         // positions return Values.empty.
         $number = Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit381, runtime.$Stthe$Mnnull$Mnvalue$St));
      } else {
         $number = Values.empty;
      }

      return $number;
   }

   /**
    * Builds a key for position $number by applying Lit358 to $Downloads and $number, then Lit357
    * to that result. The key is added to Lit345, and a looked-up item is added to Lit344.
    */
   Object lambda180(Object $number) throws Throwable {
      ModuleMethod proc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
      Object targetList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit345, runtime.$Stthe$Mnnull$Mnvalue$St);
      Procedure outerApply = Scheme.applyToArgs;
      Object outerFn = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit357, runtime.$Stthe$Mnnull$Mnvalue$St);
      Procedure innerApply = Scheme.applyToArgs;
      Object innerFn = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit358, runtime.$Stthe$Mnnull$Mnvalue$St);
      Object downloads;
      if (this.$Downloads instanceof Package) {
         downloads = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit353), " is not bound in the current context"), "Unbound Variable");
      } else {
         downloads = this.$Downloads;
      }

      Object index;
      if ($number instanceof Package) {
         index = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
      } else {
         index = $number;
      }

      // Appends the key to Lit345, growing it by one item per call.
      runtime.callYailPrimitive(proc, LList.list2(targetList, outerApply.apply2(outerFn, innerApply.apply3(innerFn, downloads, index))), broad.Lit359, "add items to list");
      proc = runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex;
      // The key is computed a second time rather than reused, so Lit357 and Lit358 run twice for
      // each call.
      targetList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit344, runtime.$Stthe$Mnnull$Mnvalue$St);
      ModuleMethod getItemProc = runtime.yail$Mnlist$Mnget$Mnitem;
      Object itemList = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit33, runtime.$Stthe$Mnnull$Mnvalue$St);
      ModuleMethod indexProc = runtime.yail$Mnlist$Mnindex;
      outerApply = Scheme.applyToArgs;
      outerFn = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit357, runtime.$Stthe$Mnnull$Mnvalue$St);
      innerApply = Scheme.applyToArgs;
      innerFn = runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit358, runtime.$Stthe$Mnnull$Mnvalue$St);
      if (this.$Downloads instanceof Package) {
         downloads = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit353), " is not bound in the current context"), "Unbound Variable");
      } else {
         downloads = this.$Downloads;
      }

      if ($number instanceof Package) {
         $number = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(broad.Lit196), " is not bound in the current context"), "Unbound Variable");
      }

      // The key's index in Lit26 selects the Lit33 item added to Lit344, so Lit26 and Lit33 are
      // used as parallel lists. Example: if the key is item 2 of Lit26, item 2 of Lit33 is
      // appended. The result of that add is returned.
      return runtime.callYailPrimitive(proc, LList.list2(targetList, runtime.callYailPrimitive(getItemProc, LList.list2(itemList, runtime.callYailPrimitive(indexProc, LList.list2(outerApply.apply2(outerFn, innerApply.apply3(innerFn, downloads, $number)), runtime.lookupGlobalVarInCurrentFormEnvironment(broad.Lit26, runtime.$Stthe$Mnnull$Mnvalue$St)), broad.Lit360, "index in list")), broad.Lit361, "select list item")), broad.Lit362, "add items to list");
   }

   @Override
   public Object apply1(ModuleMethod proc, Object obj) throws Throwable {
      // Selector 3 belongs to lambda$Fn179. Any other selector falls back to ModuleBody's default
      // handling.
      switch(proc.selector) {
      case 3:
         return this.lambda180(obj);
      default:
         return super.apply1(proc, obj);
      }
   }

   @Override
   public int match1(ModuleMethod proc, Object obj, CallContext ctx) {
      switch(proc.selector) {
      case 3:
         ctx.value1 = obj;
         ctx.proc = proc;
         ctx.pc = 1;
         return 0;
      default:
         return super.match1(proc, obj, ctx);
      }
   }
}
