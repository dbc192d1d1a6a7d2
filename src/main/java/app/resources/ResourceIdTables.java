/*
 * Holds static lookup tables, one pair per category: an array of drawable ids for the words'
 * pictures and an array of learning-order positions. Entries at the same index describe the same
 * word, so entry i of animalImages and entry i of animalOrder both belong to the i-th animal word.
 * AppStartTest checks this pairing: the i-th word built from the animal string array has
 * animalImages[i] as its icon. The two arrays of a pair must therefore have the same length.
 */
package app.resources;

import com.dordaren.kidsspellinglearning.R;

/**
 * The pictures of each category's words, and the place of each word in its category's learning order.
 */
public class ResourceIdTables {
    /**
     * There are nineteen image arrays, named in alphabetical order of category, to match the
     * nineteen categories that AppStartTest expects from Animal to Vehicle. Animal has ten entries
     * and every other category has five. With five words per level, Animal gives two levels and
     * each other category gives one, which is what CategorizeTest counts.
     */
    public static final int[] animalImages = {R.drawable.cat, R.drawable.dog, R.drawable.cow, R.drawable.horse, R.drawable.lion, R.drawable.tiger, R.drawable.elephant, R.drawable.monkey, R.drawable.rabbit, R.drawable.sheep};
    public static final int[] bathroomImages = {R.drawable.soap, R.drawable.towel, R.drawable.brush, R.drawable.comb, R.drawable.mirror};
    public static final int[] birdImages = {R.drawable.crow, R.drawable.duck, R.drawable.owl, R.drawable.parrot, R.drawable.eagle};
    public static final int[] bodyImages = {R.drawable.hand, R.drawable.foot, R.drawable.eye, R.drawable.nose, R.drawable.ear};
    public static final int[] colorImages = {R.drawable.red, R.drawable.blue, R.drawable.green, R.drawable.yellow, R.drawable.black};
    public static final int[] doctorImages = {R.drawable.nurse, R.drawable.pill, R.drawable.bandage, R.drawable.syringe, R.drawable.stethoscope};
    public static final int[] electronicsImages = {R.drawable.phone, R.drawable.radio, R.drawable.camera, R.drawable.laptop, R.drawable.television};
    public static final int[] flowerImages = {R.drawable.rose, R.drawable.lily, R.drawable.tulip, R.drawable.daisy, R.drawable.lotus};
    public static final int[] foodImages = {R.drawable.bread, R.drawable.rice, R.drawable.egg, R.drawable.cake, R.drawable.pizza};
    public static final int[] fruitImages = {R.drawable.apple, R.drawable.banana, R.drawable.mango, R.drawable.grape, R.drawable.orange};
    public static final int[] kitchenwareImages = {R.drawable.pot, R.drawable.pan, R.drawable.cup, R.drawable.spoon, R.drawable.knife};
    public static final int[] objectImages = {R.drawable.chair, R.drawable.table, R.drawable.clock, R.drawable.lamp, R.drawable.bed};
    public static final int[] palaceImages = {R.drawable.king, R.drawable.queen, R.drawable.crown, R.drawable.throne, R.drawable.castle};
    public static final int[] peopleImages = {R.drawable.baby, R.drawable.boy, R.drawable.girl, R.drawable.man, R.drawable.woman};
    public static final int[] schoolImages = {R.drawable.book, R.drawable.pen, R.drawable.pencil, R.drawable.bag, R.drawable.desk};
    public static final int[] shapeImages = {R.drawable.circle, R.drawable.square, R.drawable.triangle, R.drawable.star, R.drawable.heart};
    public static final int[] toolsImages = {R.drawable.hammer, R.drawable.saw, R.drawable.drill, R.drawable.wrench, R.drawable.axe};
    public static final int[] vegetableImages = {R.drawable.carrot, R.drawable.potato, R.drawable.tomato, R.drawable.onion, R.drawable.pea};
    public static final int[] vehicleImages = {R.drawable.car, R.drawable.bus, R.drawable.train, R.drawable.ship, R.drawable.plane};

    /**
     * Order values start at 1 and follow array position, so sorting a category's words by order
     * keeps the listed sequence. The values within one array are all distinct, so
     * ItemOrderComparator never ties two words of the same category.
     */
    public static final int[] animalOrder = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    public static final int[] bathroomOrder = {1, 2, 3, 4, 5};
    public static final int[] birdOrder = {1, 2, 3, 4, 5};
    public static final int[] bodyOrder = {1, 2, 3, 4, 5};
    public static final int[] colorOrder = {1, 2, 3, 4, 5};
    public static final int[] doctorOrder = {1, 2, 3, 4, 5};
    public static final int[] electronicsOrder = {1, 2, 3, 4, 5};
    public static final int[] flowerOrder = {1, 2, 3, 4, 5};
    public static final int[] foodOrder = {1, 2, 3, 4, 5};
    public static final int[] fruitOrder = {1, 2, 3, 4, 5};
    public static final int[] kitchenwareOrder = {1, 2, 3, 4, 5};
    public static final int[] objectOrder = {1, 2, 3, 4, 5};
    public static final int[] palaceOrder = {1, 2, 3, 4, 5};
    public static final int[] peopleOrder = {1, 2, 3, 4, 5};
    public static final int[] schoolOrder = {1, 2, 3, 4, 5};
    public static final int[] shapeOrder = {1, 2, 3, 4, 5};
    public static final int[] toolsOrder = {1, 2, 3, 4, 5};
    public static final int[] vegetableOrder = {1, 2, 3, 4, 5};
    public static final int[] vehicleOrder = {1, 2, 3, 4, 5};
}
