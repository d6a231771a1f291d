/*
 * Wraps an Android Context so that a request for the "semclipboard" service returns a subclass of
 * the real service object that is generated at runtime and whose methods named isEnabled return
 * false. Other service names go straight to the base context. The steps run in a fixed order: Byte
 * Buddy describes the subclass and emits class files, the dx translator turns them into one dex
 * file, and the dex is written into a temporary jar in an app-private directory. The classes are
 * then loaded from that jar, the jar is deleted, and Objenesis creates the instance. Nothing is
 * cached, so every such request repeats the whole pipeline.
 */
package pl.obsalix.czateria;

import android.content.Context;
import android.content.ContextWrapper;

import com.android.dex.util.ExceptionWithContext;
import com.android.dx.cf.direct.DirectClassFile;
import com.android.dx.cf.direct.StdAttributeFactory;
import com.android.dx.dex.DexOptions;
import com.android.dx.dex.cf.CfOptions;
import com.android.dx.dex.cf.CfTranslator;
import com.android.dx.dex.file.ClassDefItem;
import com.android.dx.dex.file.ClassDefsSection;
import com.android.dx.dex.file.DexFile;
import com.android.dx.rop.type.Type;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.logging.Logger;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.ClassFileVersion;
import net.bytebuddy.NamingStrategy;
import net.bytebuddy.android.AndroidClassLoadingStrategy;
import net.bytebuddy.asm.AsmVisitorWrapper;
import net.bytebuddy.description.NamedElement;
import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.modifier.ModifierContributor;
import net.bytebuddy.description.modifier.TypeManifestation;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.description.type.TypeDefinition;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.description.type.TypeList;
import net.bytebuddy.dynamic.DynamicType;
import net.bytebuddy.dynamic.scaffold.ClassWriterStrategy;
import net.bytebuddy.dynamic.scaffold.FieldRegistry;
import net.bytebuddy.dynamic.scaffold.InstrumentedType;
import net.bytebuddy.dynamic.scaffold.MethodGraph;
import net.bytebuddy.dynamic.scaffold.MethodRegistry;
import net.bytebuddy.dynamic.scaffold.TypeInitializer;
import net.bytebuddy.dynamic.scaffold.TypeValidation;
import net.bytebuddy.dynamic.scaffold.subclass.ConstructorStrategy;
import net.bytebuddy.dynamic.scaffold.subclass.SubclassDynamicTypeBuilder;
import net.bytebuddy.implementation.FixedValue;
import net.bytebuddy.implementation.Implementation;
import net.bytebuddy.implementation.LoadedTypeInitializer;
import net.bytebuddy.implementation.attribute.AnnotationRetention;
import net.bytebuddy.implementation.attribute.AnnotationValueFilter;
import net.bytebuddy.implementation.attribute.TypeAttributeAppender;
import net.bytebuddy.implementation.auxiliary.AuxiliaryType;
import net.bytebuddy.implementation.bytecode.StackManipulation;
import net.bytebuddy.implementation.bytecode.constant.ClassConstant;
import net.bytebuddy.implementation.bytecode.constant.DoubleConstant;
import net.bytebuddy.implementation.bytecode.constant.FloatConstant;
import net.bytebuddy.implementation.bytecode.constant.IntegerConstant;
import net.bytebuddy.implementation.bytecode.constant.JavaConstantValue;
import net.bytebuddy.implementation.bytecode.constant.LongConstant;
import net.bytebuddy.implementation.bytecode.constant.TextConstant;
import net.bytebuddy.matcher.ElementMatcher;
import net.bytebuddy.matcher.ElementMatchers;
import net.bytebuddy.matcher.LatentMatcher;
import net.bytebuddy.matcher.MethodSortMatcher;
import net.bytebuddy.matcher.NameMatcher;
import net.bytebuddy.utility.JavaConstant;
import net.bytebuddy.utility.JavaType;

import org.objenesis.ObjenesisBase;
import org.objenesis.ObjenesisStd;
import org.objenesis.instantiator.ObjectInstantiator;
import org.objenesis.strategy.InstantiatorStrategy;
import org.objenesis.strategy.StdInstantiatorStrategy;

/**
 * A ContextWrapper that forwards everything to the wrapped context except the "semclipboard"
 * lookup in getSystemService. It holds no state of its own beyond the base context given to the
 * constructor.
 */
public class SamsungClipboardFix extends ContextWrapper {
    public SamsungClipboardFix(Context base) {
        super(base);
    }

    /**
     * Only the exact string "semclipboard" is intercepted. The comparison calls equals on name, so
     * a null name throws before anything is forwarded. Each intercepted call defines and loads a
     * brand new class with a fresh generated name and returns a new instance of it.
     */
    @Override
    public final Object getSystemService(String name) {
        if (name.equals("semclipboard")) {
            // Returns a generated subclass of the Samsung clipboard service whose isEnabled() always yields false.
            Object systemService = super.getSystemService(name);
            // Context.getDir creates the directory if it is absent, and mode 0 keeps it private to
            // the app. The class-loading strategy writes its temporary jars there.
            File dexDir = getDir("generated", 0);
            AndroidClassLoadingStrategy.Wrapping strategy = new AndroidClassLoadingStrategy.Wrapping(dexDir);
            ByteBuddy buddy = new ByteBuddy();
            TypeDescription superType = TypeDescription.ForLoadedType.L0(systemService.getClass());
            ConstructorStrategy.Default constructorStrategy = ConstructorStrategy.Default.IMITATE_SUPER_CLASS_OPENING;
            // The service object's runtime class must pass these checks before it can be
            // subclassed. Otherwise the call fails with this message instead of returning the
            // service.
            if (superType.D1() || superType.v1() || superType.j()) {
                String message = "Cannot subclass primitive, array or final types: " + superType;
                throw new IllegalArgumentException(message);
            }
            TypeList.Generic interfaceTypes;
            TypeDescription.Generic actualSuperType;
            // When this check holds, superType is listed as the single implemented interface and
            // the superclass comes from a shared constant. Otherwise the superclass is derived
            // from superType and the interface list stays empty.
            if (superType.f0()) {
                actualSuperType = TypeDescription.Generic.g;
                List interfaceList = Arrays.asList(new TypeDefinition[]{superType});
                interfaceTypes = new TypeList.Generic.Explicit(interfaceList);
            } else {
                actualSuperType = superType.Q0();
                interfaceTypes = new TypeList.Generic.Empty();
            }
            TypeDefinition genericSuperType = superType.Q0();
            NamingStrategy.AbstractBase namingBase = (NamingStrategy.AbstractBase) buddy.b;
            NamedElement.WithRuntimeName superTypeErasure = genericSuperType.D0();
            NamingStrategy.SuffixingRandom suffixingRandom = (NamingStrategy.SuffixingRandom) namingBase;
            String baseName = superTypeErasure.getName();
            // Types in java.* cannot be defined by an application class loader
            if (baseName.startsWith("java.")) {
                // An empty prefix leaves the name unchanged. A prefix "p" turns "java.util.Foo"
                // into "p.java.util.Foo", which moves the new type out of the java package.
                String javaPackagePrefix = suffixingRandom.b;
                if (!javaPackagePrefix.equals("")) {
                    baseName = javaPackagePrefix + "." + baseName;
                }
            }
            // The generated name is the base name, a "$", the naming strategy's fixed part,
            // another "$" and a value produced by the strategy's generator. For base "x.Y", parts
            // "S" and "R" give "x.Y$S$R".
            String typeName = new StringBuilder().append(baseName).append("$").append(suffixingRandom.a).append("$")
                    .append(suffixingRandom.c.a()).toString();
            List modifierContributors = Arrays.asList(new ModifierContributor.ForType[]{Visibility.PUBLIC, TypeManifestation.PLAIN});
            // The superclass's own modifiers are the starting point, and the resolver combines
            // them with PUBLIC and PLAIN so the generated class is declared public and not
            // abstract or otherwise special.
            int modifiers = new ModifierContributor.Resolver<>(modifierContributors).a(superType.getModifiers());
            Object defaultTypeConstant = InstrumentedType.Default.H;
            List noTypeVariables = Collections.emptyList();
            List noInterfaces = Collections.emptyList();
            List noFields = Collections.emptyList();
            List noMethods = Collections.emptyList();
            List noAnnotations = Collections.emptyList();
            TypeInitializer.None typeInitializer = TypeInitializer.None.INSTANCE;
            LoadedTypeInitializer.NoOp loadedTypeInitializer = LoadedTypeInitializer.NoOp.INSTANCE;
            TypeDescription.ForLoadedType objectType = TypeDescription.i;
            List noDeclaredTypes = Collections.emptyList();
            // This first description has the name, modifiers and superclass but no interfaces,
            // fields, methods, annotations or declared types. Its three enclosing slots are null,
            // and it is not marked as a member, anonymous or local class.
            InstrumentedType.Default instrumentedType = new InstrumentedType.Default(typeName, modifiers, actualSuperType,
                    noTypeVariables, noInterfaces, noFields, noMethods, noAnnotations, typeInitializer, loadedTypeInitializer,
                    null, null, null, noDeclaredTypes, false, false, false);
            String instrumentedName = instrumentedType.q;
            int instrumentedModifiers = instrumentedType.r;
            TypeDescription.Generic instrumentedSuperClass = instrumentedType.s;
            List instrumentedTypeVariables = instrumentedType.t;
            ElementMatcher.Junction.AbstractBase typeMatcher = ElementMatchers.a(instrumentedType);
            // The candidate interfaces are passed through a detachment visitor keyed on the
            // instrumented type. This is done before they are attached to that same type.
            List detachedInterfaces = interfaceTypes.r(new TypeDescription.Generic.Visitor.Substitutor.ForDetachment(typeMatcher));
            List instrumentedInterfaces = instrumentedType.u;
            int size = instrumentedInterfaces.size();
            int capacity = detachedInterfaces.size() + size;
            ArrayList allInterfaces;
            // The capacity is the exact sum of both lists, for example 0 existing plus 1 detached
            // gives 1. The instrumented type's own interfaces are added first, then the detached
            // ones.
            ArrayList interfaceBuffer = allInterfaces = new ArrayList<>(capacity);
            interfaceBuffer.addAll(instrumentedInterfaces);
            interfaceBuffer.addAll(detachedInterfaces);
            List instrumentedFields = instrumentedType.v;
            List instrumentedMethods = instrumentedType.w;
            List instrumentedAnnotations = instrumentedType.x;
            TypeInitializer instrumentedInitializer = instrumentedType.y;
            LoadedTypeInitializer instrumentedLoadedInitializer = instrumentedType.z;
            TypeDescription declaringType = instrumentedType.A;
            MethodDescription enclosingMethod = instrumentedType.B;
            TypeDescription enclosingType = instrumentedType.C;
            List declaredTypes = instrumentedType.D;
            boolean memberClass = instrumentedType.E;
            boolean anonymousClass = instrumentedType.F;
            boolean localClass = instrumentedType.G;
            // This copies every property of the first description unchanged and replaces only the
            // interface list with allInterfaces. The builder below works from this second
            // description.
            InstrumentedType.Default withInterfaces = new InstrumentedType.Default(instrumentedName, instrumentedModifiers,
                    instrumentedSuperClass, instrumentedTypeVariables, allInterfaces, instrumentedFields, instrumentedMethods,
                    instrumentedAnnotations, instrumentedInitializer, instrumentedLoadedInitializer, declaringType,
                    enclosingMethod, enclosingType, declaredTypes, memberClass, anonymousClass, localClass);
            // These settings are read from a default ByteBuddy instance, so the subclass gets the
            // same class-file version, annotation handling, validation and ignored-method rules as
            // ByteBuddy's own subclass builder.
            ClassFileVersion classFileVersion = buddy.a;
            AuxiliaryType.NamingStrategy auxiliaryTypeNamingStrategy = buddy.c;
            AnnotationValueFilter.Factory annotationValueFilterFactory = buddy.d;
            AnnotationRetention annotationRetention = buddy.e;
            Implementation.Context.Factory implementationContextFactory = buddy.f;
            MethodGraph.Compiler methodGraphCompiler = buddy.g;
            TypeValidation typeValidation = buddy.j;
            ClassWriterStrategy classWriterStrategy = buddy.k;
            LatentMatcher ignoredMethods = buddy.i;
            FieldRegistry.Default fieldRegistry = new FieldRegistry.Default();
            MethodRegistry.Default methodRegistry = new MethodRegistry.Default();
            TypeAttributeAppender.ForInstrumentedType typeAttributeAppender = TypeAttributeAppender.ForInstrumentedType.INSTANCE;
            AsmVisitorWrapper.NoOp asmVisitorWrapper = AsmVisitorWrapper.NoOp.INSTANCE;
            // The builder starts with empty field and method registries, so the only method that
            // gets a new body is the one registered through the matcher below. Constructors follow
            // the imitate-superclass strategy chosen earlier.
            SubclassDynamicTypeBuilder builder = new SubclassDynamicTypeBuilder<>(withInterfaces, fieldRegistry,
                    methodRegistry, typeAttributeAppender, asmVisitorWrapper, classFileVersion, auxiliaryTypeNamingStrategy,
                    annotationValueFilterFactory, annotationRetention, implementationContextFactory, methodGraphCompiler,
                    typeValidation, classWriterStrategy, ignoredMethods, constructorStrategy);
            // The name matcher combined with the METHOD sort selects ordinary methods named
            // isEnabled with any parameter list. Constructors and type initializers are never
            // matched.
            NameMatcher nameMatcher = ElementMatchers.c("isEnabled");
            MethodSortMatcher.Sort sort = MethodSortMatcher.Sort.METHOD;
            MethodSortMatcher sortMatcher = new MethodSortMatcher<>(sort);
            ElementMatcher.Junction.Conjunction conjunction = new ElementMatcher.Junction.Conjunction<>(sortMatcher,
                    nameMatcher);
            LatentMatcher.Resolved resolved = new LatentMatcher.Resolved<>(conjunction);
            DynamicType.Builder.AbstractBase.Adapter.MethodMatchAdapter adapter = builder.new MethodMatchAdapter(resolved);
            // The branches below are chosen by the runtime class of this value. Because it is
            // Boolean.FALSE, only the Boolean branch runs here; the other branches pick constants
            // for other kinds of return values.
            Boolean fixedResult = Boolean.FALSE;
            Class resultClass = fixedResult.getClass();
            // Picks the constant representation for the fixed return value
            FixedValue fixedValue;
            if (resultClass == String.class) {
                String text = (String) (Object) fixedResult;
                TextConstant constant = new TextConstant(text);
                TypeDescription.ForLoadedType stringType = TypeDescription.j;
                fixedValue = new FixedValue.ForPoolValue(constant, stringType);
            } else if (resultClass == Class.class) {
                TypeDescription classDescription = TypeDescription.ForLoadedType.L0((Class) (Object) fixedResult);
                ClassConstant constant = ClassConstant.VOID;
                StackManipulation manipulation;
                // When the outer check on the class description holds, the description is compared
                // with each primitive class in turn and the first match picks its ClassConstant.
                // If no branch breaks out, the labeled block ends with a reference-type constant.
                resolve: {
                    if (classDescription.D1()) {
                        if (classDescription.K(void.class)) {
                            manipulation = ClassConstant.VOID;
                            break resolve;
                        }
                        if (classDescription.K(boolean.class)) {
                            manipulation = ClassConstant.BOOLEAN;
                            break resolve;
                        }
                        if (classDescription.K(byte.class)) {
                            manipulation = ClassConstant.BYTE;
                            break resolve;
                        }
                        if (classDescription.K(short.class)) {
                            manipulation = ClassConstant.SHORT;
                            break resolve;
                        }
                        if (classDescription.K(char.class)) {
                            manipulation = ClassConstant.CHARACTER;
                            break resolve;
                        }
                        if (classDescription.K(int.class)) {
                            manipulation = ClassConstant.INTEGER;
                            break resolve;
                        }
                        if (classDescription.K(long.class)) {
                            manipulation = ClassConstant.LONG;
                            break resolve;
                        }
                        if (classDescription.K(float.class)) {
                            manipulation = ClassConstant.FLOAT;
                            break resolve;
                        }
                        if (classDescription.K(double.class)) {
                            manipulation = ClassConstant.DOUBLE;
                            break resolve;
                        }
                    }
                    manipulation = new ClassConstant.ForReferenceType(classDescription);
                }
                TypeDescription.ForLoadedType classType = TypeDescription.k;
                fixedValue = new FixedValue.ForPoolValue(manipulation, classType);
            } else if (resultClass == Boolean.class) {
                // The Boolean branch always pushes integer zero and declares boolean as the type.
                // The bytecode boolean false is the int 0, so isEnabled returns false.
                IntegerConstant constant = IntegerConstant.ZERO;
                Class<Boolean> primitiveType = boolean.class;
                fixedValue = new FixedValue.ForPoolValue(constant, primitiveType);
            } else if (resultClass == Byte.class) {
                StackManipulation manipulation = IntegerConstant.i(((Byte) (Object) fixedResult).byteValue());
                Class<Byte> primitiveType = byte.class;
                fixedValue = new FixedValue.ForPoolValue(manipulation, primitiveType);
            } else if (resultClass == Short.class) {
                StackManipulation manipulation = IntegerConstant.i(((Short) (Object) fixedResult).shortValue());
                Class<Short> primitiveType = short.class;
                fixedValue = new FixedValue.ForPoolValue(manipulation, primitiveType);
            } else if (resultClass == Character.class) {
                StackManipulation manipulation = IntegerConstant.i(((Character) (Object) fixedResult).charValue());
                Class<Character> primitiveType = char.class;
                fixedValue = new FixedValue.ForPoolValue(manipulation, primitiveType);
            } else if (resultClass == Integer.class) {
                StackManipulation manipulation = IntegerConstant.i((Integer) (Object) fixedResult);
                Class<Integer> primitiveType = int.class;
                fixedValue = new FixedValue.ForPoolValue(manipulation, primitiveType);
            } else if (resultClass == Long.class) {
                long longValue = (Long) (Object) fixedResult;
                StackManipulation manipulation;
                // Zero and one have dedicated constants, and any other value goes through the
                // constant pool. For example, 0L gives LongConstant.ZERO and 5L gives a pool entry
                // holding 5.
                if (longValue == 0L) {
                    manipulation = LongConstant.ZERO;
                } else if (longValue == 1L) {
                    manipulation = LongConstant.ONE;
                } else {
                    LongConstant constant = LongConstant.ZERO;
                    manipulation = new LongConstant.ConstantPool(longValue);
                }
                Class<Long> primitiveType = long.class;
                fixedValue = new FixedValue.ForPoolValue(manipulation, primitiveType);
            } else if (resultClass == Float.class) {
                float floatValue = (Float) (Object) fixedResult;
                StackManipulation manipulation;
                // Here 0, 1 and 2 have dedicated constants. For example, 2.0F maps to
                // FloatConstant.TWO, while 3.5F becomes a constant-pool entry.
                if (floatValue == 0.0F) {
                    manipulation = FloatConstant.ZERO;
                } else if (floatValue == 1.0F) {
                    manipulation = FloatConstant.ONE;
                } else if (floatValue == 2.0F) {
                    manipulation = FloatConstant.TWO;
                } else {
                    FloatConstant constant = FloatConstant.ZERO;
                    manipulation = new FloatConstant.ConstantPool(floatValue);
                }
                Class<Float> primitiveType = float.class;
                fixedValue = new FixedValue.ForPoolValue(manipulation, primitiveType);
            } else if (resultClass == Double.class) {
                double doubleValue = (Double) (Object) fixedResult;
                StackManipulation manipulation;
                // As with float, 0.0 and 1.0 use dedicated constants and any other double, such as
                // 2.5, is stored in the constant pool.
                if (doubleValue == 0.0) {
                    manipulation = DoubleConstant.ZERO;
                } else if (doubleValue == 1.0) {
                    manipulation = DoubleConstant.ONE;
                } else {
                    DoubleConstant constant = DoubleConstant.ZERO;
                    manipulation = new DoubleConstant.ConstantPool(doubleValue);
                }
                Class<Double> primitiveType = double.class;
                fixedValue = new FixedValue.ForPoolValue(manipulation, primitiveType);
            } else {
                JavaType methodHandleType = JavaType.METHOD_HANDLE;
                // A method-handle value is checked to be a handle and the lookup to be a lookup
                // object, with a distinct exception for each failure. The handle is then taken
                // apart into its kind, owner, name, return type and parameters so it can be
                // rebuilt as a class-file constant.
                if (methodHandleType.a().l1(resultClass)) {
                    JavaConstant.MethodHandle.Dispatcher.Initializable handleDispatcher = JavaConstant.MethodHandle.f;
                    Object lookup = handleDispatcher.e();
                    if (!methodHandleType.a().f1(fixedResult)) {
                        String message = "Expected method handle object: " + fixedResult;
                        throw new IllegalArgumentException(message);
                    }
                    if (!JavaType.METHOD_HANDLES_LOOKUP.a().f1(lookup)) {
                        String message = "Expected method handle lookup object: " + lookup;
                        throw new IllegalArgumentException(message);
                    }
                    JavaConstant.MethodHandle.Dispatcher dispatcher = handleDispatcher.a();
                    Object handleInfo = dispatcher.f(lookup, fixedResult);
                    Object methodType = dispatcher.d(handleInfo);
                    JavaConstant.MethodHandle.HandleType handleType = JavaConstant.MethodHandle.HandleType.b(dispatcher.c(handleInfo));
                    TypeDescription ownerType = TypeDescription.ForLoadedType.L0(dispatcher.i(handleInfo));
                    String handleName = dispatcher.g(handleInfo);
                    TypeDescription returnType = TypeDescription.ForLoadedType.L0(dispatcher.b(methodType));
                    List parameterTypes = dispatcher.h(methodType);
                    TypeList.ForLoadedTypes types = new TypeList.ForLoadedTypes(parameterTypes);
                    JavaConstant.MethodHandle handle = new JavaConstant.MethodHandle(handleType, ownerType, handleName,
                            returnType, types);
                    JavaConstantValue constantValue = new JavaConstantValue(handle);
                    fixedValue = new FixedValue.ForPoolValue(constantValue, resultClass);
                } else {
                    JavaType methodTypeKind = JavaType.METHOD_TYPE;
                    // A method-type value is checked, then rebuilt from its return class and
                    // parameter classes as a class-file constant.
                    if (methodTypeKind.a().K(resultClass)) {
                        JavaConstant.MethodType.Dispatcher typeDispatcher = JavaConstant.MethodType.c;
                        if (!methodTypeKind.a().f1(fixedResult)) {
                            String message = "Expected method type object: " + fixedResult;
                            throw new IllegalArgumentException(message);
                        }
                        JavaConstant.MethodType.Dispatcher dispatcher = JavaConstant.MethodType.c;
                        Class returnClass = dispatcher.a(fixedResult);
                        Class[] parameterClasses = dispatcher.b(fixedResult);
                        TypeDescription returnType = TypeDescription.ForLoadedType.L0(returnClass);
                        TypeList.ForLoadedTypes types = new TypeList.ForLoadedTypes(parameterClasses);
                        JavaConstant.MethodType methodType = new JavaConstant.MethodType(returnType, types);
                        JavaConstantValue constantValue = new JavaConstantValue(methodType);
                        fixedValue = new FixedValue.ForPoolValue(constantValue, resultClass);
                    } else {
                        // Any value that is not one of the kinds above is handed to
                        // FixedValue.ForValue as the object itself.
                        fixedValue = new FixedValue.ForValue(fixedResult);
                    }
                }
            }
            // The fixed value becomes the handler attached to the isEnabled matcher. Building the
            // type from there yields the unloaded class files.
            MethodRegistry.Handler.ForImplementation implementation = new MethodRegistry.Handler.ForImplementation(fixedValue);
            DynamicType.Unloaded unloaded = adapter.new AnnotationAdapter(implementation).b();
            // The service class's loader is handed to the loading step together with the jar, so
            // the new subclass is loaded against the loader that defined its superclass.
            ClassLoader classLoader = systemService.getClass().getClassLoader();
            DynamicType.Default.Unloaded unloadedClass = (DynamicType.Default.Unloaded) unloaded;
            TypeDescription generatedType = unloadedClass.a;
            // This maps each type description to its class-file bytes, and the dex loop below
            // visits them in this map's order.
            LinkedHashMap typeBytes = unloadedClass.b();
            // Converts the generated class files into a single dex file
            AndroidClassLoadingStrategy.DexProcessor.ForSdkCompiler dexProcessor = (AndroidClassLoadingStrategy.DexProcessor.ForSdkCompiler) strategy.a;
            DexOptions dexOptions = dexProcessor.a;
            // All generated classes end up in this one dex file. Each translation below uses its
            // own scratch DexFile built with the same options.
            DexFile dexFile = new DexFile(dexOptions);
            AndroidClassLoadingStrategy.DexProcessor.ForSdkCompiler.Conversion conversion = dexProcessor.new Conversion(dexFile);
            Iterator iterator = typeBytes.entrySet().iterator();
            DexFile outputDex;
            // The dex reference is read before the end-of-iteration test, so after the loop
            // outputDex is set even when the map is empty.
            while (true) {
                boolean hasNext = iterator.hasNext();
                outputDex = conversion.a;
                if (!hasNext) {
                    break;
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                String className = ((TypeDescription) entry.getKey()).getName();
                byte[] classBytes = (byte[]) entry.getValue();
                // The class name becomes a class-file path. For example, "x.Y$S$R" becomes
                // "x/Y$S$R.class".
                String classPath = className.replace('.', '/') + ".class";
                DirectClassFile classFile = new DirectClassFile(classBytes, classPath);
                classFile.l = new StdAttributeFactory();
                AndroidClassLoadingStrategy.DexProcessor.ForSdkCompiler compiler = dexProcessor;
                CfOptions cfOptions = compiler.b;
                DexOptions compilerDexOptions = compiler.a;
                DexFile scratchDex = new DexFile(compilerDexOptions);
                ClassDefItem item;
                // A runtime failure in translation is rethrown with "...while processing" and the
                // class file's path, so the failing class can be identified.
                try {
                    item = CfTranslator.b(classFile, cfOptions, compilerDexOptions, scratchDex);
                } catch (RuntimeException exception) {
                    throw ExceptionWithContext.b("...while processing " + classFile.a, exception);
                }
                ClassDefsSection classDefs = outputDex.k;
                Type dexType;
                // A null anywhere on this chain surfaces as a NullPointerException with the
                // message "clazz == null" rather than a bare one.
                try {
                    dexType = item.q.p;
                } catch (NullPointerException exception) {
                    throw new NullPointerException("clazz == null");
                }
                classDefs.g();
                TreeMap<Type, ClassDefItem> classDefMap = classDefs.f;
                // Class definitions are keyed by dex type, so a second class with the same type
                // fails with "already added" instead of replacing the first.
                if (classDefMap.get(dexType) != null) {
                    String message = "already added: " + dexType;
                    throw new IllegalArgumentException(message);
                }
                classDefMap.put(dexType, item);
            }
            // Writes the dex file into a temporary jar and loads the classes from it
            String jarName = strategy.c.a().concat(".jar");
            File privateDirectory = strategy.b;
            // The jar gets a generated name with ".jar" appended and lives in the directory held
            // by the strategy.
            File jarFile = new File(privateDirectory, jarName);
            HashMap loadedTypes;
            try {
                // If a file with that name already exists, the call fails instead of overwriting
                // it.
                if (!jarFile.createNewFile()) {
                    String message = "Cannot create " + jarFile;
                    throw new IllegalStateException(message);
                }
                FileOutputStream stream = new FileOutputStream(jarFile);
                JarOutputStream jarStream = new JarOutputStream(stream);
                // The dex bytes are written as the single entry "classes.dex". The inner finally
                // closes the jar on success and on failure, so the file is complete before loading
                // starts.
                try {
                    jarStream.putNextEntry(new JarEntry("classes.dex"));
                    outputDex.b(jarStream);
                    jarStream.closeEntry();
                } finally {
                    jarStream.close();
                }
                // The loader is given the service class's loader, the set of generated type
                // descriptions and the finished jar. It returns a map from each description to its
                // loaded Class.
                loadedTypes = strategy.a(classLoader, typeBytes.keySet(), jarFile);
            } catch (IOException exception) {
                String message = "Cannot write to zip file " + jarFile;
                throw new IllegalStateException(message, exception);
            } finally {
                if (!jarFile.delete()) {
                    Logger.getLogger("net.bytebuddy").warning("Could not delete " + jarFile);
                }
            }
            // Each loaded-type initializer is applied to the Class loaded for the same
            // description. This runs after loading and before any instance exists.
            for (Map.Entry entry : (Set<Map.Entry>) unloadedClass.a().entrySet()) {
                ((LoadedTypeInitializer) entry.getValue()).a((Class) loadedTypes.get(entry.getKey()));
            }
            // The Class for the main generated description is picked out of the loaded map. Any
            // auxiliary types loaded alongside it are not returned.
            Class generatedClass = (Class) new HashMap<>(loadedTypes).get(generatedType);
            // Instantiates the subclass without calling any constructor
            ObjenesisBase objenesis = new ObjenesisStd();
            // Objenesis cannot create instances of primitive classes, so such a class is rejected
            // up front. The generated subclass is not primitive.
            if (generatedClass.isPrimitive()) {
                throw new IllegalArgumentException("Primitive types can't be instantiated in Java");
            }
            InstantiatorStrategy instantiatorStrategy = objenesis.a_3;
            ConcurrentHashMap cache = objenesis.b;
            ObjectInstantiator instantiator;
            // Without a cache, a new instantiator is created for this class. With a cache,
            // instantiators are keyed by class name.
            if (cache == null) {
                instantiator = ((StdInstantiatorStrategy) instantiatorStrategy).a(generatedClass);
            } else {
                instantiator = (ObjectInstantiator) cache.get(generatedClass.getName());
                if (instantiator == null) {
                    ObjectInstantiator created = ((StdInstantiatorStrategy) instantiatorStrategy).a(generatedClass);
                    // putIfAbsent returns the instantiator another thread stored first, if there
                    // is one. Only when it returns null is the freshly created instantiator kept,
                    // so all callers share one per name.
                    instantiator = (ObjectInstantiator) cache.putIfAbsent(generatedClass.getName(), created);
                    if (instantiator == null) {
                        instantiator = created;
                    }
                }
            }
            return instantiator.c();
        }
        // Every name other than "semclipboard" is served by the wrapped context unchanged.
        return super.getSystemService(name);
    }
}
