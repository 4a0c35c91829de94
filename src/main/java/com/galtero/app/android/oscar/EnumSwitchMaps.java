/*
 * Turns enum constants into small case numbers so other code can switch on an int. A caller
 * indexes one of these arrays with a constant's ordinal() and reads the number set here. Both
 * arrays are sized to the whole enum and filled once, in the static initializer, when the class
 * loads.
 */
package com.galtero.app.android.oscar;

import com.galtero.app.android.model.CardType;
import com.galtero.app.android.model.ItemType;

public final class EnumSwitchMaps {
    /**
     * Only WEB gets a case number, so every other CardType reads 0, which matches no numbered
     * case.
     */
    public static final int[] $SwitchMap$com$galtero$app$android$model$CardType = new int[CardType.values().length];
    public static final int[] $SwitchMap$com$galtero$app$android$model$ItemType;

    static {
        $SwitchMap$com$galtero$app$android$model$CardType[CardType.WEB.ordinal()] = 1;
        // The numbers run 1 to 13 in the order assigned below, and any ItemType not assigned keeps
        // the default 0.
        $SwitchMap$com$galtero$app$android$model$ItemType = new int[ItemType.values().length];
        $SwitchMap$com$galtero$app$android$model$ItemType[ItemType.WEED.ordinal()] = 1;
        $SwitchMap$com$galtero$app$android$model$ItemType[ItemType.STREAMING.ordinal()] = 2;
        $SwitchMap$com$galtero$app$android$model$ItemType[ItemType.WINE.ordinal()] = 3;
        $SwitchMap$com$galtero$app$android$model$ItemType[ItemType.FORM.ordinal()] = 4;
        $SwitchMap$com$galtero$app$android$model$ItemType[ItemType.BOOKS.ordinal()] = 5;
        $SwitchMap$com$galtero$app$android$model$ItemType[ItemType.BEER.ordinal()] = 6;
        $SwitchMap$com$galtero$app$android$model$ItemType[ItemType.NEWS.ordinal()] = 7;
        $SwitchMap$com$galtero$app$android$model$ItemType[ItemType.RESTAURANTS.ordinal()] = 8;
        $SwitchMap$com$galtero$app$android$model$ItemType[ItemType.RECIPE.ordinal()] = 9;
        $SwitchMap$com$galtero$app$android$model$ItemType[ItemType.SHOES.ordinal()] = 10;
        $SwitchMap$com$galtero$app$android$model$ItemType[ItemType.GAMING.ordinal()] = 11;
        $SwitchMap$com$galtero$app$android$model$ItemType[ItemType.WEB.ordinal()] = 12;
        $SwitchMap$com$galtero$app$android$model$ItemType[ItemType.COMMAND.ordinal()] = 13;
    }
}
