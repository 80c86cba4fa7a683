/*
 * Pass-through holder: a final class with no fields whose 71 instance getters each return the
 * AppConfig getter with the same number, with no caching, checks or transformation. The no-arg
 * constructor is private, so outside code gets an instance through the constructor taking a
 * DefaultConstructorMarker, which ignores its argument. Nothing is stored here, so every call
 * reads AppConfig afresh and returns whatever that method returns at that moment, null included.
 */
package com.evlelia.share.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StringFacade {
    /**
     * Private, so code outside this class can create an instance only through the marker
     * constructor.
     */
    private StringFacade() {
    }

    /**
     * The marker type comes from the Kotlin runtime and is never read. It only gives this public
     * constructor a distinct signature, so passing null works the same as any other value.
     */
    public StringFacade(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Each getter is tied to its AppConfig method only by the matching number in the name, so
     * adding a getter here means calling the AppConfig method with that same number.
     */
    public final String getText01() {
        return AppConfig.getText01();
    }

    public final String getText02() {
        return AppConfig.getText02();
    }

    public final String getText03() {
        return AppConfig.getText03();
    }

    public final String getText04() {
        return AppConfig.getText04();
    }

    public final String getText05() {
        return AppConfig.getText05();
    }

    public final String getText06() {
        return AppConfig.getText06();
    }

    public final String getText07() {
        return AppConfig.getText07();
    }

    public final String getText08() {
        return AppConfig.getText08();
    }

    public final String getText09() {
        return AppConfig.getText09();
    }

    public final String getText10() {
        return AppConfig.getText10();
    }

    public final String getText11() {
        return AppConfig.getText11();
    }

    public final String getText12() {
        return AppConfig.getText12();
    }

    public final String getText13() {
        return AppConfig.getText13();
    }

    public final String getText14() {
        return AppConfig.getText14();
    }

    public final String getText15() {
        return AppConfig.getText15();
    }

    /**
     * The methods and the class are both final, so no subclass can override these lookups to
     * supply other text.
     */
    public final String getText16() {
        return AppConfig.getText16();
    }

    public final String getText17() {
        return AppConfig.getText17();
    }

    public final String getText18() {
        return AppConfig.getText18();
    }

    public final String getText19() {
        return AppConfig.getText19();
    }

    public final String getText20() {
        return AppConfig.getText20();
    }

    public final String getText21() {
        return AppConfig.getText21();
    }

    public final String getText22() {
        return AppConfig.getText22();
    }

    public final String getText23() {
        return AppConfig.getText23();
    }

    public final String getText24() {
        return AppConfig.getText24();
    }

    public final String getText25() {
        return AppConfig.getText25();
    }

    public final String getText26() {
        return AppConfig.getText26();
    }

    public final String getText27() {
        return AppConfig.getText27();
    }

    public final String getText28() {
        return AppConfig.getText28();
    }

    public final String getText29() {
        return AppConfig.getText29();
    }

    public final String getText30() {
        return AppConfig.getText30();
    }

    /**
     * These are instance methods even though they read no instance state, so a caller needs an
     * object made with the marker constructor to reach them.
     */
    public final String getText31() {
        return AppConfig.getText31();
    }

    public final String getText32() {
        return AppConfig.getText32();
    }

    public final String getText33() {
        return AppConfig.getText33();
    }

    public final String getText34() {
        return AppConfig.getText34();
    }

    public final String getText35() {
        return AppConfig.getText35();
    }

    public final String getText36() {
        return AppConfig.getText36();
    }

    public final String getText37() {
        return AppConfig.getText37();
    }

    public final String getText38() {
        return AppConfig.getText38();
    }

    public final String getText39() {
        return AppConfig.getText39();
    }

    public final String getText40() {
        return AppConfig.getText40();
    }

    public final String getText41() {
        return AppConfig.getText41();
    }

    public final String getText42() {
        return AppConfig.getText42();
    }

    public final String getText43() {
        return AppConfig.getText43();
    }

    public final String getText44() {
        return AppConfig.getText44();
    }

    public final String getText45() {
        return AppConfig.getText45();
    }

    /**
     * Nothing is memoized, so calling the same getter twice makes two AppConfig calls.
     */
    public final String getText46() {
        return AppConfig.getText46();
    }

    public final String getText47() {
        return AppConfig.getText47();
    }

    public final String getText48() {
        return AppConfig.getText48();
    }

    public final String getText49() {
        return AppConfig.getText49();
    }

    public final String getText50() {
        return AppConfig.getText50();
    }

    public final String getText51() {
        return AppConfig.getText51();
    }

    public final String getText52() {
        return AppConfig.getText52();
    }

    public final String getText53() {
        return AppConfig.getText53();
    }

    public final String getText54() {
        return AppConfig.getText54();
    }

    public final String getText55() {
        return AppConfig.getText55();
    }

    public final String getText56() {
        return AppConfig.getText56();
    }

    public final String getText57() {
        return AppConfig.getText57();
    }

    public final String getText58() {
        return AppConfig.getText58();
    }

    public final String getText59() {
        return AppConfig.getText59();
    }

    public final String getText60() {
        return AppConfig.getText60();
    }

    /**
     * Any exception thrown by the AppConfig method passes straight through to the caller.
     */
    public final String getText61() {
        return AppConfig.getText61();
    }

    public final String getText62() {
        return AppConfig.getText62();
    }

    public final String getText63() {
        return AppConfig.getText63();
    }

    public final String getText64() {
        return AppConfig.getText64();
    }

    public final String getText65() {
        return AppConfig.getText65();
    }

    public final String getText66() {
        return AppConfig.getText66();
    }

    public final String getText67() {
        return AppConfig.getText67();
    }

    public final String getText68() {
        return AppConfig.getText68();
    }

    public final String getText69() {
        return AppConfig.getText69();
    }

    public final String getText70() {
        return AppConfig.getText70();
    }

    /**
     * getText71 is the last getter, and AppConfig must declare methods 01 through 71 for this
     * class to compile.
     */
    public final String getText71() {
        return AppConfig.getText71();
    }
}
