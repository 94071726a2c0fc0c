// Stand-in for DataFixerUpper's MapCodec, an empty type: nothing here decodes with it.
package com.mojang.serialization;

public class MapCodec<A> {
}
