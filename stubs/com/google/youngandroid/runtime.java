// Stand-in for App Inventor's YAIL runtime (part of the host, not served): the primitives, global
// environment and component calls that compiled blocks use. Lists are App Inventor's, numbered
// from 1; globals and components live in the current Form.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Values;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class runtime extends ModuleBody {
    public static final runtime $instance = new runtime();
    public static final Object $Stthe$Mnnull$Mnvalue$St = null;

    public static final ModuleMethod yail$Mnequal$Qu = new ModuleMethod($instance, 1, "yail-equal?", 8194);
    public static final ModuleMethod yail$Mnnot$Mnequal$Qu = new ModuleMethod($instance, 2, "yail-not-equal?", 8194);
    public static final ModuleMethod yail$Mnlist$Mnget$Mnitem = new ModuleMethod($instance, 3, "yail-list-get-item", 8194);
    public static final ModuleMethod yail$Mnlist$Mnadd$Mnto$Mnlist$Ex = new ModuleMethod($instance, 4, "yail-list-add-to-list!", -4095);
    public static final ModuleMethod yail$Mnlist$Mnlength = new ModuleMethod($instance, 5, "yail-list-length", 4097);
    public static final ModuleMethod yail$Mnlist$Mnmember$Qu = new ModuleMethod($instance, 6, "yail-list-member?", 8194);
    public static final ModuleMethod yail$Mnlist$Mnindex = new ModuleMethod($instance, 7, "yail-list-index", 8194);
    public static final ModuleMethod get$Mnproperty = new ModuleMethod($instance, 8, "get-property", 8194);

    @Override
    @SuppressWarnings("unchecked")
    public Object applyN(ModuleMethod proc, Object[] args) throws Throwable {
        switch (proc.selector) {
            case 1:
                return isEqual(args[0], args[1]);
            case 2:
                return !isEqual(args[0], args[1]);
            case 3:
                return getItem((List<Object>) args[0], args[1]);
            case 4:
                for (int i = 1; i < args.length; i++) {
                    ((List<Object>) args[0]).add(args[i]);
                }
                return Values.empty;
            case 5:
                return ((List<?>) args[0]).size();
            case 6:
                return indexOf(args[0], (List<?>) args[1]) > 0;
            case 7:
                return indexOf(args[0], (List<?>) args[1]);
            case 8:
                return invoke(component(args[0]), name(args[1]), new Object[0]);
            default:
                return super.applyN(proc, args);
        }
    }

    public static Object callYailPrimitive(Object prim, Object args, Object argTypes, String codeBlocksName) {
        // The argument types are ignored here. App Inventor's call-yail-primitive first coerces
        // the arguments to them and signals a runtime error when one cannot be coerced.
        return call((Procedure) prim, ((List<?>) args).toArray());
    }

    /** Calls the procedure for each number from {@code from} to {@code to} by {@code step}. */
    public static Object yailForRange(Object proc, Object from, Object to, Object step) {
        double start = number(from).doubleValue();
        double end = number(to).doubleValue();
        double by = number(step).doubleValue();
        for (double i = start; by > 0 ? i <= end : i >= end; i += by) {
            call((Procedure) proc, new Object[] {i == Math.rint(i) ? (Object) (int) i : (Object) i});
        }
        return Values.empty;
    }

    public static Object addGlobalVarToCurrentFormEnvironment(SimpleSymbol name, Object value) {
        Form.getActiveForm().globals.put(name.getName(), value);
        return null;
    }

    public static Object lookupGlobalVarInCurrentFormEnvironment(SimpleSymbol name, Object defaultValue) {
        Form form = Form.getActiveForm();
        return form.globals.containsKey(name.getName()) ? form.globals.get(name.getName()) : defaultValue;
    }

    public static Object lookupInCurrentFormEnvironment(SimpleSymbol name) {
        Form form = Form.getActiveForm();
        Component component = form.components.get(name.getName());
        return component != null ? component : form.globals.get(name.getName());
    }

    public static Object callComponentMethod(Object componentName, Object methodName, Object args, Object argTypes) {
        return invoke(component(componentName), name(methodName), coerce((List<?>) args, (List<?>) argTypes));
    }

    public static Object setAndCoerceProperty$Ex(Object component, Object propName, Object value, Object propType) {
        return invoke(component(component), name(propName), coerce(java.util.Collections.singletonList(value),
                java.util.Collections.singletonList(propType)));
    }

    public static Object setAndCoercePropertyAndCheck$Ex(Object component, Object componentType, Object propName,
                                                        Object value, Object propType) {
        Object target = component(component);
        if (!(target != null && target.getClass().getSimpleName().equals(name(componentType)))) {
            return signalRuntimeError("Property setter was expecting a " + name(componentType) + " component but got a "
                    + getDisplayRepresentation(target) + " instead.", "Problem with application");
        }
        return setAndCoerceProperty$Ex(target, propName, value, propType);
    }

    public static Object signalRuntimeError(Object message, Object errorType) {
        throw new YailRuntimeError(String.valueOf(message), String.valueOf(errorType));
    }

    /** A value as the blocks show it. */
    public static String getDisplayRepresentation(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof List) {
            StringBuilder shown = new StringBuilder("(");
            for (Object item : (List<?>) value) {
                shown.append(shown.length() > 1 ? " " : "").append(getDisplayRepresentation(item));
            }
            return shown.append(")").toString();
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value.toString();
    }

    private static Object call(Procedure proc, Object[] args) {
        try {
            return proc.applyN(args);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /** Compares numbers as numbers and text as text. */
    private static boolean isEqual(Object x, Object y) {
        if (x instanceof String && y instanceof String) {
            return x.equals(y);
        }
        Number a = number(x);
        Number b = number(y);
        if (a != null && b != null) {
            return a.doubleValue() == b.doubleValue();
        }
        return getDisplayRepresentation(x).equals(getDisplayRepresentation(y));
    }

    private static Object getItem(List<Object> list, Object index) {
        Number n = number(index);
        int i = n == null ? 0 : n.intValue();
        if (i < 1 || i > list.size()) {
            return signalRuntimeError("Select list item: Attempt to get item number " + getDisplayRepresentation(index)
                    + " of a list of length " + list.size() + ": " + getDisplayRepresentation(list), "Invalid list operation");
        }
        return list.get(i - 1);
    }

    private static int indexOf(Object item, List<?> list) {
        for (int i = 0; i < list.size(); i++) {
            if (isEqual(item, list.get(i))) {
                return i + 1;
            }
        }
        return 0;
    }

    private static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                double d = Double.parseDouble(((String) value).trim());
                return d == Math.rint(d) && !((String) value).contains(".") ? (Number) (int) d : (Number) d;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static String name(Object symbol) {
        return symbol instanceof SimpleSymbol ? ((SimpleSymbol) symbol).getName() : String.valueOf(symbol);
    }

    private static Object component(Object component) {
        return component instanceof SimpleSymbol ? lookupInCurrentFormEnvironment((SimpleSymbol) component) : component;
    }

    private static Object[] coerce(List<?> values, List<?> types) {
        Object[] coerced = new Object[values.size()];
        for (int i = 0; i < coerced.length; i++) {
            Object value = values.get(i);
            String type = i < types.size() ? name(types.get(i)) : "any";
            if (type.equals("number")) {
                Number n = number(value);
                coerced[i] = n != null ? n : signalRuntimeError("The value " + getDisplayRepresentation(value)
                        + " is not a number", "Bad arguments");
            } else if (type.equals("text")) {
                coerced[i] = getDisplayRepresentation(value);
            } else if (type.equals("boolean")) {
                // Any other value becomes false here. In App Inventor, a value that is not a
                // boolean fails coercion, which raises a runtime error.
                coerced[i] = Boolean.TRUE.equals(value) || "true".equals(value);
            } else {
                coerced[i] = value;
            }
        }
        return coerced;
    }

    /** Calls a component's method or property by its name, with the arguments converted. */
    private static Object invoke(Object component, String name, Object[] args) {
        for (Method method : component.getClass().getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (!method.getName().equals(name) || params.length != args.length) {
                continue;
            }
            Object[] converted = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (params[i] == int.class) {
                    arg = number(arg).intValue();
                } else if (params[i] == double.class || params[i] == float.class) {
                    arg = params[i] == double.class ? (Object) number(arg).doubleValue() : (Object) number(arg).floatValue();
                } else if (params[i] == String.class) {
                    arg = getDisplayRepresentation(arg);
                }
                converted[i] = arg;
            }
            try {
                Object result = method.invoke(component, converted);
                // Reflection may box a new Boolean; blocks compare with the canonical ones.
                return method.getReturnType() == void.class ? Values.empty
                        : result instanceof Boolean ? Boolean.valueOf((Boolean) result) : result;
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return signalRuntimeError("No method " + name + " with " + args.length + " arguments in "
                + component.getClass().getSimpleName(), "Problem with application");
    }
}
