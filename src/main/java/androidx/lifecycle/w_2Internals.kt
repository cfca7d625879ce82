/*
 * Static helpers with no link between most of them: null checks over the start of an array, a JVM
 * internal name for a class, Kotlin-to-JVM type mapping, list and set utilities, a byte escaper,
 * and a one-time keyset load into the field a. e and b work as a pair: e maps a type to a JvmType,
 * recursing through the suspend, intersection, inline-class, type-parameter and alias cases, and
 * it calls b to name ordinary classes. m fills the shared field a and does nothing once it is set.
 * The other helpers keep no state and can be called in any order.
 */
package androidx.lifecycle

import android.view.View
import androidx.emoji2.text.n_2
import builtins.FunctionTypes
import builtins.KotlinBuiltIns
import builtins.StandardNames
import builtins.SuspendFunctionTypes
import callbacks.GenericTypeWriters
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.ads.d72
import com.google.android.gms.internal.pal.a5_2
import com.google.android.gms.internal.pal.cc_2
import com.google.android.gms.internal.pal.e8_2
import com.google.android.gms.internal.pal.f6_2
import com.google.android.gms.internal.pal.kc_2
import com.google.android.gms.internal.pal.ke_2
import com.google.android.gms.internal.pal.lb_2
import com.google.android.gms.internal.pal.p8
import com.google.android.gms.internal.pal.pe_2
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.PackageFragmentDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import errors.ErrorUtils
import inlining.InlineClassTypes
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.util.Collections
import jvm.JvmClassName
import jvm.JvmPrimitiveType
import loading.JvmAnnotationNames
import names.SpecialNames
import navigation.ArgumentSpec
import platform.JavaToKotlinClassMap
import predicates.ElementPredicate
import resolve.InlineClassChecks
import typemapping.DefaultTypeMappingConfiguration
import typemapping.JvmType
import typemapping.JvmTypeFactory
import typemapping.TypeMappingConfiguration
import typemapping.TypeMappingMode
import types.IntersectionTypeConstructor
import types.KotlinType
import types.KotlinTypeFactory
import types.TypeAttributes
import types.TypeUtils
import types.Variance
import typesystem.ClassicTypeSystemContext

object w_2 {

    /**
     * m assigns this once its keyset loads and every catalogue entry passes. While it is null,
     * each call to m tries the whole load again.
     */
    @JvmField
    var a: lb_2? = null

    @JvmStatic
    fun a(count: Int, elements: Array<Any?>) {
        // Only the first count entries are checked. A count above the array size throws an index
        // error.
        for (index in 0 until count) {
            // For elements [x, null, y] and a count of 2, this throws with the message "at index
            // 1"; a count of 1 passes.
            if (elements[index] == null) {
                throw NullPointerException("at index $index")
            }
        }
    }

    /**
     * Builds a class's JVM internal name by recursing outward through its enclosing classes until
     * a package is reached, then appending each simple name after a '$'.
     */
    @JvmStatic
    fun b(klass: ClassDescriptor, typeMappingConfiguration: TypeMappingConfiguration): String {
        typeMappingConfiguration.getPredefinedTypeForClass(klass)
        val container = klass.containingDeclaration
        var name = klass.name
        // A missing or special name is replaced so that an identifier always exists.
        if (name == null || name.isSpecial) {
            name = SpecialNames.noNameReplacement
        }
        val identifier = name.identifier
        if (container is PackageFragmentDescriptor) {
            val fqName = container.fqName
            // Package dots become slashes and nested classes are joined with '$'. Class Inner
            // inside Outer in package a.b gives "a/b/Outer$Inner". The root package gives the bare
            // name.
            return if (!fqName.isRoot) fqName.asString().replace('.', '/') + "/" + identifier else identifier
        }
        // Only a package or a class can contain the class; anything else throws.
        val containerClass = container as? ClassDescriptor
            ?: throw IllegalArgumentException("Unexpected container: $container for $klass")
        typeMappingConfiguration.getPredefinedInternalNameForClass(containerClass)
        // Each nesting level adds one recursion, so class Outer.Mid.Inner in package a gives
        // "a/Outer$Mid$Inner".
        return b(containerClass, typeMappingConfiguration) + "\$" + identifier
    }

    /**
     * Returns the last element: [1, 2, 3] gives 3, and a set gives whatever comes last in its
     * iteration order.
     */
    @JvmStatic
    fun c(iterable: Iterable<*>): Any? {
        // Lists are read by index. An empty list throws NoSuchElementException.
        if (iterable is List<*>) {
            if (iterable.isEmpty()) {
                throw NoSuchElementException()
            }
            return iterable[iterable.size - 1]
        }
        // For a non-list, the do-while calls next() before it checks hasNext(), so an empty
        // iterable throws NoSuchElementException from the iterator itself.
        val iterator = iterable.iterator()
        var last: Any?
        do {
            last = iterator.next()
        } while (iterator.hasNext())
        return last
    }

    /**
     * Maps a Kotlin type to its JVM type under mode, recursing until one of the cases below
     * returns directly. Class-like results are also passed to writeGenericType. Error types skip
     * the writer, and type parameters pass a no-op writer for their bound. The return type is
     * declared Any, but every path yields a JvmType.
     */
    @JvmStatic
    fun e(
        kotlinType: KotlinType,
        mode: TypeMappingMode,
        writeGenericType: (KotlinType, JvmType, TypeMappingMode) -> Unit
    ): Any {
        // The suspend type is rewritten as an ordinary function type and mapped again. A
        // Continuation of the return type is appended and the return type becomes Any?. For
        // example, suspend (Int) -> String becomes (Int, Continuation<String>) -> Any?, and
        // nullability is kept.
        if (FunctionTypes.isSuspendFunctionType(kotlinType)) {
            // A suspend function type is mapped as a plain function type with a trailing continuation parameter
            FunctionTypes.isSuspendFunctionType(kotlinType)
            // The rebuilt function type keeps the original type's annotations, receiver, context
            // receivers and parameter types.
            val builtIns = n_2.l(kotlinType)
            val annotations = kotlinType.annotations
            val receiverType = FunctionTypes.getReceiverType(kotlinType)
            val contextReceiverTypes = FunctionTypes.getContextReceiverTypes(kotlinType)
            val parameterTypes = FunctionTypes.getValueParameterTypes(kotlinType).map { it.type }
            val attributes = TypeAttributes.empty
            val continuationConstructor = SuspendFunctionTypes.fakeContinuationClass.typeConstructor
            FunctionTypes.getReturnType(kotlinType)
            // The return type is read as the last type argument.
            val returnType = kotlinType.arguments.last().type
            // The continuation type is non-null, has no attributes, and takes the return type as
            // its single type argument.
            val continuationType = KotlinTypeFactory.simpleType(
                attributes, continuationConstructor, listOf(n_2.c(returnType)), false, null
            )
            val nullableAnyType = n_2.l(kotlinType).nullableAnyType
            // The rebuilt type is mapped again with the same mode and writer, so its result is
            // boxed and written like that of any other type.
            return e(
                FunctionTypes.createFunctionType(
                    builtIns, annotations, receiverType, contextReceiverTypes,
                    parameterTypes + continuationType, nullableAnyType, false
                ).makeNullableAsSpecified(kotlinType.isMarkedNullable),
                mode,
                writeGenericType
            )
        }
        // Flexible types are mapped by their lower bound.
        val simpleType = ClassicTypeSystemContext.Simple.asSimpleType(kotlinType)
            ?: ClassicTypeSystemContext.Simple.asFlexibleType(kotlinType)
                ?.let { ClassicTypeSystemContext.Simple.lowerBound(it) }
            ?: ClassicTypeSystemContext.Simple.asSimpleType(kotlinType)!!
        // Only class type constructors can get a predefined mapping. Type parameters,
        // intersections and aliases fall through to the descriptor cases below.
        val typeConstructor = ClassicTypeSystemContext.Simple.typeConstructor(simpleType)
        // This stays null when no fixed mapping applies, which sends the type on to the
        // descriptor-based cases.
        var predefined: JvmType? = null
        if (ClassicTypeSystemContext.Simple.isClassTypeConstructor(typeConstructor)) {
            val primitiveType = ClassicTypeSystemContext.Simple.getPrimitiveType(typeConstructor)
            if (primitiveType != null) {
                val primitive = JvmTypeFactory.createPrimitiveType(primitiveType)
                predefined = primitive
                // Nullable primitives, or ones with enhanced nullability, map to their wrapper
                // class. For example, Int? becomes java/lang/Integer.
                val needsBoxing = ClassicTypeSystemContext.Simple.isNullableType(kotlinType) ||
                    ClassicTypeSystemContext.Simple.hasAnnotation(
                        kotlinType, JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION
                    )
                if (needsBoxing) {
                    val jvmPrimitiveType = primitive.jvmPrimitiveType
                    // A primitive without a JvmPrimitiveType keeps its unboxed form even when it
                    // is nullable.
                    if (jvmPrimitiveType != null) {
                        predefined = JvmType.Object(
                            JvmClassName.byFqNameWithoutInnerClasses(jvmPrimitiveType.wrapperFqName).internalName
                        )
                    }
                }
            } else {
                // A class that is not a primitive is tried first as a primitive array, then as a
                // Kotlin class with a Java counterpart.
                val arrayElementType = ClassicTypeSystemContext.Simple.getPrimitiveArrayType(typeConstructor)
                if (arrayElementType != null) {
                    val elementType = JvmPrimitiveType.byPrimitiveType[arrayElementType] as JvmPrimitiveType
                    // A primitive array maps to "[" plus the element descriptor, so IntArray gives
                    // "[I".
                    predefined = JvmTypeFactory.createFromString("[" + elementType.desc)
                } else if (ClassicTypeSystemContext.Simple.isUnderKotlinPackage(typeConstructor)) {
                    // A Kotlin class listed in JavaToKotlinClassMap takes the internal name of its
                    // Java class. A class that is not listed leaves predefined null.
                    val fqNameUnsafe = ClassicTypeSystemContext.Simple.getClassFqNameUnsafe(typeConstructor)
                    val classId = JavaToKotlinClassMap.mapKotlinToJava(fqNameUnsafe)
                    if (classId != null) {
                        // Classes with a mutable/read-only pair are only mapped when the mode allows it
                        val isMutabilityMapped = !mode.kotlinCollectionsToJavaCollections &&
                            JavaToKotlinClassMap.mutabilityMappings.any { it.javaClass == classId }
                        // A skipped collection goes on to the class case below, which names the
                        // Kotlin class itself through b.
                        if (!isMutabilityMapped) {
                            predefined = JvmTypeFactory.createObjectType(JvmClassName.byClassId(classId).internalName)
                        }
                    }
                }
            }
        }
        // Predefined results are written and returned here, so the descriptor cases below see only
        // types without a fixed mapping.
        if (predefined != null) {
            // When the mode asks for boxing, even non-null primitives become wrapper objects.
            if (mode.needPrimitiveBoxing && predefined is JvmType.Primitive) {
                val jvmPrimitiveType = predefined.jvmPrimitiveType
                if (jvmPrimitiveType != null) {
                    predefined = JvmType.Object(
                        JvmClassName.byFqNameWithoutInnerClasses(jvmPrimitiveType.wrapperFqName).internalName
                    )
                }
            }
            writeGenericType(kotlinType, predefined, mode)
            return predefined
        }
        val constructor = kotlinType.constructor
        if (constructor is IntersectionTypeConstructor) {
            // An intersection maps through its alternative type, or else through the common
            // supertype of its members.
            val alternative = constructor.alternativeType
                ?: DefaultTypeMappingConfiguration.commonSupertype(constructor.intersectedTypes)
            return e(n_2.v(alternative), mode, writeGenericType)
        }
        // A type whose constructor has no declaration descriptor cannot be mapped, and it throws.
        val descriptor = constructor.declarationDescriptor
            ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
        // Error types map to a placeholder class and skip the generic writer.
        if (ErrorUtils.isError(descriptor)) {
            val errorType = JvmTypeFactory.createObjectType("error/NonExistentClass")
            descriptor as ClassDescriptor
            return errorType
        }
        val isClass = descriptor is ClassDescriptor
        val forAnnotationParameter = mode.isForAnnotationParameter
        // Primitive arrays were already handled as predefined types, so only arrays of other
        // element types arrive here. The element is mapped recursively and prefixed with '['.
        if (isClass && KotlinBuiltIns.isArray(kotlinType)) {
            if (kotlinType.arguments.size != 1) {
                throw UnsupportedOperationException("arrays must have one type argument")
            }
            val argument = kotlinType.arguments[0]
            val argumentType = argument.type
            val elementType: Any
            // An in-projected element becomes Object: Array<in String> gives
            // "[Ljava/lang/Object;", while Array<String> gives "[Ljava/lang/String;".
            if (argument.projectionKind == Variance.IN_VARIANCE) {
                elementType = JvmTypeFactory.createObjectType("java/lang/Object")
            } else {
                val projectionKind = argument.projectionKind
                // Annotation parameters keep the outer mode for array elements. Otherwise the mode
                // follows the projection kind and falls back to the outer mode.
                val argumentMode = if (!forAnnotationParameter) {
                    when (projectionKind.ordinal) {
                        0 -> mode.genericInvariantArgumentMode ?: mode
                        1 -> mode.genericContravariantArgumentMode ?: mode
                        else -> mode.genericArgumentMode ?: mode
                    }
                } else {
                    mode
                }
                elementType = e(argumentType, argumentMode, writeGenericType)
            }
            // Nesting recurses once per level, so Array<Array<String>> gives
            // "[[Ljava/lang/String;".
            return JvmTypeFactory.createFromString("[" + JvmTypeFactory.toDescriptor(elementType as JvmType))
        }
        if (isClass) {
            // An inline class maps to its underlying type unless the mode asks to keep the
            // wrapper.
            if (InlineClassChecks.isInlineClass(descriptor) && !mode.needInlineClassWrapping) {
                val underlyingType = InlineClassTypes.expandUnderlyingType(kotlinType, HashSet())
                if (underlyingType != null) {
                    // The underlying type is mapped with a rebuilt mode: the second setting is
                    // fixed to true and the others are copied from mode.
                    return e(
                        underlyingType,
                        TypeMappingMode(
                            mode.needPrimitiveBoxing,
                            true,
                            mode.isForAnnotationParameter,
                            mode.skipDeclarationSiteWildcards,
                            mode.skipDeclarationSiteWildcardsIfPossible,
                            mode.genericArgumentMode,
                            mode.kotlinCollectionsToJavaCollections,
                            mode.genericContravariantArgumentMode,
                            mode.genericInvariantArgumentMode
                        ),
                        writeGenericType
                    )
                }
            }
            // KClass in an annotation parameter maps to java.lang.Class.
            if (forAnnotationParameter &&
                KotlinBuiltIns.classFqNameEquals(descriptor as ClassDescriptor, StandardNames.FqNames.kClass)
            ) {
                val classType = JvmTypeFactory.javaLangClassType
                writeGenericType(kotlinType, classType, mode)
                return classType
            }
            var classDescriptor = descriptor as ClassDescriptor
            classDescriptor.original
            // An enum entry maps to its enclosing enum class.
            if (classDescriptor.kind == ClassKind.ENUM_ENTRY) {
                classDescriptor = classDescriptor.containingDeclaration as ClassDescriptor
            }
            // The original descriptor is named with the default configuration, not the caller's,
            // and the result is both written and returned. For enum Color { RED }, the type of RED
            // gets Color's internal name.
            val originalClass = classDescriptor.original
            val objectType = JvmTypeFactory.createObjectType(b(originalClass, DefaultTypeMappingConfiguration))
            writeGenericType(kotlinType, objectType, mode)
            return objectType
        }
        // A type parameter maps through its upper bound, keeping the use-site nullability. A no-op
        // writer is passed so the bound itself is not written.
        if (descriptor is TypeParameterDescriptor) {
            val upperBound = n_2.m(descriptor)
            // For <T : CharSequence>, both T and T? map to java/lang/CharSequence.
            return e(
                if (kotlinType.isMarkedNullable) TypeUtils.makeNullableAsSpecified(upperBound, true) else upperBound,
                mode,
                GenericTypeWriters.NoOp.instance
            )
        }
        // A type alias is expanded only when the mode enables it. Any other descriptor is
        // rejected.
        if (descriptor !is TypeAliasDescriptor || !mode.mapTypeAliases) {
            throw UnsupportedOperationException("Unknown type $kotlinType")
        }
        // The expansion is mapped with the caller's writer, so an alias is written as the type it
        // stands for.
        return e(descriptor.expandedType, mode, writeGenericType)
    }

    /**
     * Returns the keys whose ArgumentSpec is required and that pass the predicate. For {"id":
     * non-null with no default, "page": nullable} and a predicate that is true for "id", the
     * result is ["id"].
     */
    @JvmStatic
    fun f(map: LinkedHashMap<*, *>, predicate: (String) -> Boolean): ArrayList<Any?> {
        val required = LinkedHashMap<Any?, Any?>()
        for ((key, value) in map) {
            // A value that is not an ArgumentSpec throws ClassCastException. Null values are
            // skipped.
            val argument = value as ArgumentSpec?
            if (argument != null && !argument.isNullable && !argument.isDefaultValuePresent) {
                required[key] = value
            }
        }
        val result = ArrayList<Any?>()
        // Keys keep map order and must be Strings. Only required keys, non-nullable and without a
        // default, reach the predicate.
        for (key in required.keys) {
            if (predicate(key as String)) {
                result.add(key)
            }
        }
        return result
    }

    /**
     * h(1, 2, 1) gives {1, 2}, in that order.
     */
    @JvmStatic
    fun h(vararg elements: Any?): Set<Any?> {
        // Duplicates collapse and first-occurrence order is kept. No arguments gives the empty
        // set.
        return if (elements.size > 0) elements.toSet() else emptySet()
    }

    /**
     * When start < end, end - 1 must be a valid index, or removeAt throws
     * IndexOutOfBoundsException. When start >= end, the second loop removes nothing.
     */
    @JvmStatic
    fun j(list: MutableList<Any?>, predicate: ElementPredicate, start: Int, end: Int) {
        // The tail after end is walked downward so removals never shift indices still to be
        // checked. It is handled before start..end-1 so those indices are still valid afterwards.
        for (index in list.size - 1 downTo end + 1) {
            if (predicate.apply(list[index])) {
                list.removeAt(index)
            }
        }
        // Removes start..end-1 without testing them. The element at end is neither tested nor
        // removed: with size 6, start 1 and end 3, indices 5 and 4 are tested, then 2 and 1 are
        // dropped.
        for (index in end - 1 downTo start) {
            list.removeAt(index)
        }
    }

    @JvmStatic
    fun k(value: Int): Int {
        // Values shift down by two, so 2 gives 0 and 5 gives 3. A value of 1 is rejected.
        if (value == 1) {
            throw IllegalArgumentException("Can't get the number of an unknown enum value.")
        }
        return value - 2
    }

    /**
     * Renders each byte as text with C-style escapes, so the bytes 'a', 0 and '"' give a\000\".
     */
    @JvmStatic
    fun l(bytes: d72): String {
        // The byte count is a starting capacity only. Each escape adds one to three characters.
        val builder = StringBuilder(bytes.i())
        for (index in 0 until bytes.i()) {
            val value = bytes.d(index).toInt()
            when (value) {
                // Quote, apostrophe and backslash are escaped before the printable-range test,
                // because 34, 39 and 92 lie inside that range.
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> {
                    // Only printable ASCII is copied as is. Negative values fail this range test
                    // and are escaped.
                    if (value >= 32 && value <= 126) {
                        builder.append(value.toChar())
                    } else {
                        // Three-digit octal escape
                        builder.append('\\')
                        // Only the low two bits go into the first digit, so a negative byte prints
                        // like its unsigned value: 200 and -56 both give "\310".
                        builder.append((((value ushr 6) and 3) + 48).toChar())
                        // Together with the first digit above, 127 gives "\177" and 0 gives
                        // "\000".
                        builder.append((((value ushr 3) and 7) + 48).toChar())
                        builder.append(((value and 7) + 48).toChar())
                    }
                }
            }
        }
        return builder.toString()
    }

    /**
     * Loads the keyset into a once, succeeding at most once. The keyset comes from a flag lookup
     * or, when that gives null or an empty string, from a method found through reflection. Each
     * catalogue entry is then checked, and the ones not skipped are registered before a is set.
     */
    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun m(reflection: f6_2?) {
        // Runs once; later calls return as soon as the field is set.
        if (a != null) {
            return
        }
        val flag = p8.o
        var keyset = e8_2.d.c.a(flag) as String?
        if (keyset == null || keyset.length == 0) {
            keyset = null
            // With no reflection object, or when no method is found, keyset stays null and the
            // call returns with a still unset.
            if (reflection != null) {
                val method = reflection.c(
                    "hwvIMOeohSBrCWT4pVkQok22g/l0cZbbqOTmNbjObWwcwhLlaFMNibQmd2cIB1Vb",
                    "24f7+wNdQe8HQwz0gPH2QIzxUp8iQNA20yBU7Dg74Sc="
                )
                if (method != null) {
                    // The method is invoked with a null receiver, as a static method, and its
                    // result is cast to String?.
                    keyset = method.invoke(null) as String?
                }
            }
            if (keyset == null) {
                return
            }
        }
        // A keyset that cannot be parsed ends the call quietly, so a later call tries again.
        val keysetBytes = try {
            a5_2.b(keyset, true)
        } catch (e: IllegalArgumentException) {
            return
        }
        try {
            val handle = cc_2.a(keysetBytes)
            // Entries are handled in order, so a blank field in a later entry aborts the load
            // after earlier catalogues have already been registered.
            for (entry in ke_2.a.q()) {
                // Every entry needs a type URL, a primitive name and a catalogue name. A blank one
                // aborts loading through the catch below.
                if (entry.r().isEmpty()) {
                    throw GeneralSecurityException("Missing type_url.")
                }
                if (entry.q().isEmpty()) {
                    throw GeneralSecurityException("Missing primitive_name.")
                }
                if (entry.p().isEmpty()) {
                    throw GeneralSecurityException("Missing catalogue_name.")
                }
                // Catalogues with the listed names are skipped here. Every other catalogue is
                // looked up and registered by name.
                if (entry.p() != "TinkAead" && entry.p() != "TinkMac" && entry.p() != "TinkHybridDecrypt" &&
                    entry.p() != "TinkHybridEncrypt" && entry.p() != "TinkPublicKeySign" &&
                    entry.p() != "TinkPublicKeyVerify" && entry.p() != "TinkStreamingAead" &&
                    entry.p() != "TinkDeterministicAead"
                ) {
                    val catalogue = kc_2.a(entry.p())
                    kc_2.h(catalogue.zza())
                    kc_2.f(catalogue.zzb(), entry.s())
                }
            }
            kc_2.h(pe_2())
            // a is set last, so it is non-null only when every entry passed and every registration
            // returned normally.
            a = handle.b() as lb_2
        } catch (e: GeneralSecurityException) {
            // A keyset that cannot be loaded leaves the field unset
        }
    }

    @JvmStatic
    fun n(value: Byte): Boolean {
        // True for every byte except -128..-65 (0x80..0xBF unsigned).
        return value > -65
    }

    @JvmStatic
    fun o(value: Any?, text: String?): Boolean {
        // Identity is checked first, so two nulls are equal. A null value never equals a non-null
        // text.
        if (value === text) {
            return true
        }
        return value != null && value.equals(text)
    }

    @JvmStatic
    fun p(elements: Array<Any?>, count: Int) {
        // This is the same check as a, but its message is built by u_2.b from "at index " and the
        // index.
        for (index in 0 until count) {
            if (elements[index] == null) {
                throw NullPointerException(androidx.activity.u_2.b("at index ", index))
            }
        }
    }
}
