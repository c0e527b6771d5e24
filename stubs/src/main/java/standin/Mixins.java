// Stand-in for Fabric Loader's mod discovery and for Mixin: a Java agent that copies each mixin's
// @Inject(at = @At("HEAD")) handlers into their target class and calls them at the head of the named method.
package standin;

import static org.objectweb.asm.Opcodes.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;

public final class Mixins implements ClassFileTransformer {
    private static final String CALLBACK = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";
    private final Map<String, List<ClassNode>> mixinsByTarget = new HashMap<>();

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        Mixins mixins = new Mixins();
        for (URL mod : mods()) {
            for (JsonElement configName : read(mod).getAsJsonArray("mixins")) {
                JsonObject config = read(ClassLoader.getSystemResource(configName.getAsString()));
                // Only the config's mixins array is read; Mixin also applies the client and server
                // arrays on their side.
                for (JsonElement name : config.getAsJsonArray("mixins")) {
                    ClassNode mixin = classNode(config.get("package").getAsString() + "." + name.getAsString());
                    for (Object target : (List<?>) value(annotation(mixin.invisibleAnnotations, Mixin.class), "value")) {
                        mixins.mixinsByTarget.computeIfAbsent(((Type) target).getInternalName(), t -> new ArrayList<>()).add(mixin);
                    }
                }
            }
        }
        instrumentation.addTransformer(mixins);
    }

    /** Every fabric.mod.json on the class path, as Fabric Loader finds the mods. */
    static List<URL> mods() throws IOException {
        return Collections.list(ClassLoader.getSystemResources("fabric.mod.json"));
    }

    static JsonObject read(URL json) {
        try (InputStream in = json.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The mixin class's bytes, read without loading it as a class. */
    private static ClassNode classNode(String name) throws IOException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, ClassReader.EXPAND_FRAMES);
            return node;
        }
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, Class<?> type) {
        String descriptor = Type.getDescriptor(type);
        return annotations == null ? null : annotations.stream().filter(a -> a.desc.equals(descriptor)).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode annotation, String key) {
        for (int i = 0; i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(key)) return annotation.values.get(i + 1);
        }
        return null;
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        List<ClassNode> mixins = mixinsByTarget.get(name);
        if (mixins == null) return null;
        try {
            ClassNode target = new ClassNode();
            new ClassReader(bytes).accept(target, ClassReader.EXPAND_FRAMES);
            // Mixins on one target are woven in discovery order; Mixin orders them by priority.
            for (ClassNode mixin : mixins) weave(mixin, target);
            // The frames are kept and written out as they are, so no class is loaded to compute them.
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
            target.accept(writer);
            return writer.toByteArray();
        } catch (RuntimeException e) {
            // The JVM drops a transformer's exception and loads the class unwoven; Mixin stops the game instead.
            System.err.println("Mixin apply failed: " + e.getMessage());
            Runtime.getRuntime().halt(1);
            return null;
        }
    }

    private static void weave(ClassNode mixin, ClassNode target) {
        // Seen from the target, the mixin's own members, @Shadow ones among them, are the target's.
        ClassNode woven = new ClassNode();
        mixin.accept(new ClassRemapper(woven, new SimpleRemapper(mixin.name, target.name)));
        for (MethodNode handler : woven.methods) {
            AnnotationNode inject = annotation(handler.invisibleAnnotations, Inject.class);
            // Only @Inject methods are copied into the target; Mixin also merges the mixin's other
            // methods and fields, skipping @Shadow ones.
            if (inject == null) continue;
            String handlerName = handler.name;
            handler.name = "handler$" + handlerName;
            for (Object methodName : (List<?>) value(inject, "method")) {
                // The target is matched by its bare name, and the handler must take
                // CallbackInfoReturnable even for void methods. Mixin also accepts a name with a
                // descriptor and passes CallbackInfo to handlers of void methods.
                MethodNode method = target.methods.stream()
                    .filter(m -> m.name.equals(methodName) && handler.desc.equals(m.desc.substring(0, m.desc.indexOf(')')) + "L" + CALLBACK + ";)V"))
                    .findFirst().orElseThrow(() -> new IllegalStateException("@Inject " + mixin.name + "." + handlerName
                        + ": no method " + methodName + " in " + target.name));
                // The @At value is never read, so every handler is called at the method's head;
                // Mixin injects at the point that its @At names.
                callAtHead(target.name, method, handler, Boolean.TRUE.equals(value(inject, "cancellable")));
            }
            target.methods.add(handler);
        }
    }

    /** Calls the handler with the method's arguments and a new callback; when it cancelled, returns its value. */
    private static void callAtHead(String owner, MethodNode method, MethodNode handler, boolean cancellable) {
        Type returnType = Type.getReturnType(method.desc);
        Type[] arguments = Type.getArgumentTypes(method.desc);
        int callback = method.maxLocals;
        MethodNode head = new MethodNode();
        head.visitTypeInsn(NEW, CALLBACK);
        head.visitInsn(DUP);
        head.visitLdcInsn(method.name);
        head.visitInsn(cancellable ? ICONST_1 : ICONST_0);
        head.visitMethodInsn(INVOKESPECIAL, CALLBACK, "<init>", "(Ljava/lang/String;Z)V", false);
        head.visitVarInsn(ASTORE, callback);
        head.visitVarInsn(ALOAD, 0);
        List<Object> locals = new ArrayList<>(List.of(owner));
        for (int i = 0, slot = 1; i < arguments.length; slot += arguments[i++].getSize()) {
            head.visitVarInsn(arguments[i].getOpcode(ILOAD), slot);
            locals.add(frameType(arguments[i]));
        }
        head.visitVarInsn(ALOAD, callback);
        head.visitMethodInsn(INVOKEVIRTUAL, owner, handler.name, handler.desc, false);
        head.visitVarInsn(ALOAD, callback);
        head.visitMethodInsn(INVOKEVIRTUAL, CALLBACK, "isCancelled", "()Z", false);
        Label original = new Label();
        head.visitJumpInsn(IFEQ, original);
        if (returnType.getSort() != Type.VOID) {
            head.visitVarInsn(ALOAD, callback);
            head.visitMethodInsn(INVOKEVIRTUAL, CALLBACK, "getReturnValue", "()Ljava/lang/Object;", false);
            // Only boolean is unboxed among the primitive return types; Mixin handles every
            // primitive type.
            if (returnType.getSort() == Type.BOOLEAN) {
                head.visitTypeInsn(CHECKCAST, "java/lang/Boolean");
                head.visitMethodInsn(INVOKEVIRTUAL, "java/lang/Boolean", "booleanValue", "()Z", false);
            } else {
                head.visitTypeInsn(CHECKCAST, returnType.getInternalName());
            }
        }
        head.visitInsn(returnType.getOpcode(IRETURN));
        head.visitLabel(original);
        head.visitFrame(F_NEW, locals.size(), locals.toArray(), 0, new Object[0]);
        method.instructions.insert(head.instructions);
    }

    private static Object frameType(Type type) {
        return switch (type.getSort()) {
            case Type.BOOLEAN, Type.CHAR, Type.BYTE, Type.SHORT, Type.INT -> INTEGER;
            case Type.FLOAT -> FLOAT;
            case Type.LONG -> LONG;
            case Type.DOUBLE -> DOUBLE;
            default -> type.getInternalName();
        };
    }
}
