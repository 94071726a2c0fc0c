// Stand-in for DataFixerUpper's Type, an empty type: nothing here decodes with it.
package com.mojang.datafixers.types;

public class Type<A> {
}
