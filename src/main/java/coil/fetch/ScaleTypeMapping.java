/*
 * Builds four identical tables that translate a Scale constant's ordinal into a case number, FILL
 * to 1 and FIT to 2. A switch on Scale can then test these numbers instead of raw ordinals. Any
 * other Scale constant keeps the array default of 0.
 */
package coil.fetch;

import coil.size.Scale;

public final class ScaleTypeMapping {
   /**
    * Created at its declaration, which runs before the static block, so the block can fill it; the
    * other three are blank finals created inside the block.
    */
   public static final int[] $SwitchMap$coil$size$Scale = new int[Scale.values().length];
   public static final int[] $SwitchMap$coil$size$Scale$;
   public static final int[] $SwitchMap$coil$size$Scale$$;
   public static final int[] $SwitchMap$coil$size$Scale$$$;

   static {
      // For example, table[Scale.FIT.ordinal()] reads 2, while an unset constant reads 0 and
      // matches neither case 1 nor case 2.
      $SwitchMap$coil$size$Scale[Scale.FILL.ordinal()] = 1;
      $SwitchMap$coil$size$Scale[Scale.FIT.ordinal()] = 2;
      $SwitchMap$coil$size$Scale$ = new int[Scale.values().length];
      $SwitchMap$coil$size$Scale$[Scale.FILL.ordinal()] = 1;
      $SwitchMap$coil$size$Scale$[Scale.FIT.ordinal()] = 2;
      $SwitchMap$coil$size$Scale$$ = new int[Scale.values().length];
      $SwitchMap$coil$size$Scale$$[Scale.FILL.ordinal()] = 1;
      $SwitchMap$coil$size$Scale$$[Scale.FIT.ordinal()] = 2;
      $SwitchMap$coil$size$Scale$$$ = new int[Scale.values().length];
      $SwitchMap$coil$size$Scale$$$[Scale.FILL.ordinal()] = 1;
      $SwitchMap$coil$size$Scale$$$[Scale.FIT.ordinal()] = 2;
   }
}
