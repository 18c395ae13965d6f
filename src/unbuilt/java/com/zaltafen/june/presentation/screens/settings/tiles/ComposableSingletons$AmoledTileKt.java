/*
 * Builds, once at class load, forty static ComposableLambdaImpl instances that wrap icon-drawing
 * functions, so every reader gets the same shared objects. Each wrapper pairs a Function2 with an
 * int key and the value false. Thirty wrap AmoledTileIcon ids 0 to 29, three wrap
 * AppThemeTileKt$$ExternalSyntheticLambda5, and seven wrap
 * LicenseTileKt$$ExternalSyntheticLambda1. The fields are final and assigned only in the static
 * block, so all are set before any is read.
 */
package com.zaltafen.june.presentation.screens.settings.tiles;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Abstract and with no members besides the static fields and initializer, so it cannot be
 * instantiated and serves only as a holder.
 */
public abstract class ComposableSingletons$AmoledTileKt {
    /**
     * Each field name encodes the key its wrapper receives. A lambda$N field is built with N, for
     * example lambda$9295564 with 9295564. An _lambda$_N field is built with -N, for example
     * _lambda$_606944771 with -606944771.
     */
    public static final ComposableLambdaImpl lambda$1032270717;
    public static final ComposableLambdaImpl lambda$1072849565;
    public static final ComposableLambdaImpl lambda$1171612132;
    public static final ComposableLambdaImpl lambda$12544802;
    public static final ComposableLambdaImpl lambda$1223400541;
    public static final ComposableLambdaImpl lambda$1300247485;
    public static final ComposableLambdaImpl lambda$1314405540;
    public static final ComposableLambdaImpl lambda$1348543757;
    public static final ComposableLambdaImpl lambda$1510226845;
    public static final ComposableLambdaImpl lambda$1528452861;
    public static final ComposableLambdaImpl lambda$157009213;
    public static final ComposableLambdaImpl lambda$1711836349;
    public static final ComposableLambdaImpl lambda$1779976301;
    public static final ComposableLambdaImpl lambda$1904888669;
    public static final ComposableLambdaImpl lambda$2135731759;
    public static final ComposableLambdaImpl lambda$32932509;
    public static final ComposableLambdaImpl lambda$563413894;
    public static final ComposableLambdaImpl lambda$567748663;
    public static final ComposableLambdaImpl lambda$706774808;
    public static final ComposableLambdaImpl lambda$729513622;
    public static final ComposableLambdaImpl lambda$738588120;
    public static final ComposableLambdaImpl lambda$827743869;
    public static final ComposableLambdaImpl lambda$9295564;
    /**
     * These seventeen fields carry the negative keys. The twenty-three lambda$ fields above carry
     * positive ones.
     */
    public static final ComposableLambdaImpl _lambda$_1021113661;
    public static final ComposableLambdaImpl _lambda$_1066737347;
    public static final ComposableLambdaImpl _lambda$_1113787691;
    public static final ComposableLambdaImpl _lambda$_1560429189;
    public static final ComposableLambdaImpl _lambda$_1614654962;
    public static final ComposableLambdaImpl _lambda$_1704088047;
    public static final ComposableLambdaImpl _lambda$_1735681975;
    public static final ComposableLambdaImpl _lambda$_1792574912;
    public static final ComposableLambdaImpl _lambda$_213361582;
    public static final ComposableLambdaImpl _lambda$_308570627;
    public static final ComposableLambdaImpl _lambda$_340616633;
    public static final ComposableLambdaImpl _lambda$_351509527;
    public static final ComposableLambdaImpl _lambda$_55027755;
    public static final ComposableLambdaImpl _lambda$_606944771;
    public static final ComposableLambdaImpl _lambda$_715311907;
    public static final ComposableLambdaImpl _lambda$_931856388;
    public static final ComposableLambdaImpl _lambda$_96584050;

    static {
        // Id 1 is built through a local and wrapped before id 0. From id 2 on, AmoledTileIcon ids
        // are constructed inline in ascending order.
        AmoledTileIcon amoledTileIcon = new AmoledTileIcon(1);
        lambda$1779976301 = new ComposableLambdaImpl(amoledTileIcon, 1779976301, false);
        lambda$563413894 = new ComposableLambdaImpl(new AmoledTileIcon(0), 563413894, false);
        lambda$827743869 = new ComposableLambdaImpl(new AmoledTileIcon(2), 827743869, false);
        _lambda$_606944771 = new ComposableLambdaImpl(new AmoledTileIcon(3), -606944771, false);
        _lambda$_1113787691 = new ComposableLambdaImpl(new AmoledTileIcon(4), -1113787691, false);
        _lambda$_1704088047 = new ComposableLambdaImpl(new AmoledTileIcon(5), -1704088047, false);
        lambda$1314405540 = new ComposableLambdaImpl(new AmoledTileIcon(6), 1314405540, false);
        lambda$706774808 = new ComposableLambdaImpl(new AmoledTileIcon(7), 706774808, false);
        lambda$729513622 = new ComposableLambdaImpl(new AmoledTileIcon(8), 729513622, false);
        _lambda$_340616633 = new ComposableLambdaImpl(new AmoledTileIcon(9), -340616633, false);
        _lambda$_1792574912 = new ComposableLambdaImpl(new AmoledTileIcon(10), -1792574912, false);
        lambda$1528452861 = new ComposableLambdaImpl(new AmoledTileIcon(11), 1528452861, false);
        lambda$1072849565 = new ComposableLambdaImpl(new AmoledTileIcon(12), 1072849565, false);
        lambda$1032270717 = new ComposableLambdaImpl(new AmoledTileIcon(13), 1032270717, false);
        // Id 14 is the AmoledTileIcon variant tinted with the theme's error color.
        _lambda$_1066737347 = new ComposableLambdaImpl(new AmoledTileIcon(14), -1066737347, false);
        // These three wrappers use AppThemeTileKt$$ExternalSyntheticLambda5 with ids 23 to 25.
        // They sit between AmoledTileIcon ids 14 and 15, which continue at 15 below.
        lambda$2135731759 = new ComposableLambdaImpl(new AppThemeTileKt$$ExternalSyntheticLambda5(23), 2135731759, false);
        lambda$738588120 = new ComposableLambdaImpl(new AppThemeTileKt$$ExternalSyntheticLambda5(24), 738588120, false);
        lambda$567748663 = new ComposableLambdaImpl(new AppThemeTileKt$$ExternalSyntheticLambda5(25), 567748663, false);
        lambda$1711836349 = new ComposableLambdaImpl(new AmoledTileIcon(15), 1711836349, false);
        lambda$1223400541 = new ComposableLambdaImpl(new AmoledTileIcon(16), 1223400541, false);
        // Ids 15 and 17 draw the same drawable, so lambda$1711836349 and _lambda$_1614654962
        // render the same icon.
        _lambda$_1614654962 = new ComposableLambdaImpl(new AmoledTileIcon(17), -1614654962, false);
        lambda$9295564 = new ComposableLambdaImpl(new AmoledTileIcon(18), 9295564, false);
        _lambda$_55027755 = new ComposableLambdaImpl(new AmoledTileIcon(19), -55027755, false);
        lambda$32932509 = new ComposableLambdaImpl(new AmoledTileIcon(20), 32932509, false);
        _lambda$_96584050 = new ComposableLambdaImpl(new AmoledTileIcon(21), -96584050, false);
        _lambda$_1735681975 = new ComposableLambdaImpl(new AmoledTileIcon(22), -1735681975, false);
        _lambda$_715311907 = new ComposableLambdaImpl(new AmoledTileIcon(23), -715311907, false);
        lambda$1348543757 = new ComposableLambdaImpl(new AmoledTileIcon(24), 1348543757, false);
        _lambda$_351509527 = new ComposableLambdaImpl(new AmoledTileIcon(25), -351509527, false);
        _lambda$_1560429189 = new ComposableLambdaImpl(new AmoledTileIcon(26), -1560429189, false);
        _lambda$_213361582 = new ComposableLambdaImpl(new AmoledTileIcon(27), -213361582, false);
        _lambda$_931856388 = new ComposableLambdaImpl(new AmoledTileIcon(28), -931856388, false);
        // Id 29 has no case of its own in AmoledTileIcon, so it draws through the default branch,
        // the same icon as id 28 above.
        lambda$1171612132 = new ComposableLambdaImpl(new AmoledTileIcon(29), 1171612132, false);
        // The last seven wrappers use LicenseTileKt$$ExternalSyntheticLambda1 with ids 1 to 7.
        // Every wrapper in this block passes false as its third argument.
        lambda$12544802 = new ComposableLambdaImpl(new LicenseTileKt$$ExternalSyntheticLambda1(1), 12544802, false);
        _lambda$_1021113661 = new ComposableLambdaImpl(new LicenseTileKt$$ExternalSyntheticLambda1(2), -1021113661, false);
        lambda$1904888669 = new ComposableLambdaImpl(new LicenseTileKt$$ExternalSyntheticLambda1(3), 1904888669, false);
        _lambda$_308570627 = new ComposableLambdaImpl(new LicenseTileKt$$ExternalSyntheticLambda1(4), -308570627, false);
        lambda$1510226845 = new ComposableLambdaImpl(new LicenseTileKt$$ExternalSyntheticLambda1(5), 1510226845, false);
        lambda$157009213 = new ComposableLambdaImpl(new LicenseTileKt$$ExternalSyntheticLambda1(6), 157009213, false);
        lambda$1300247485 = new ComposableLambdaImpl(new LicenseTileKt$$ExternalSyntheticLambda1(7), 1300247485, false);
    }
}
