/*
 * Holds fixed billing constants in one place: a public key string and the product SKU strings. All
 * of them are static final, so other classes read them without creating a Billing instance.
 */
package cynorio;

public class Billing {

    /**
     * Public and static final, so any class in the program can read it as Billing.PUBLIC_KEY.
     */
    static final public String PUBLIC_KEY = "YOUR_BILLING_PUBLIC_KEY";

 /**
  * One declaration defines 25 SKU constants, SKU_active plus SKU_pro1 to SKU_pro24, each holding a
  * different product id string.
  */
 public static final String   SKU_active= "tzangkhoorfull",
                              SKU_pro1  = "tpiano",
                              SKU_pro2  = "tgitar",
                              SKU_pro3  = "tgolchin",
                              SKU_pro4  = "tromantic",
                              SKU_pro5  = "tsms",
                              SKU_pro6  = "tmolayem",
                              SKU_pro7  = "tsedodi",
                              SKU_pro8  = "tabaseman",
                              SKU_pro9  = "tbirds",
                              SKU_pro10 = "tflute",
                              SKU_pro11 = "tfunny",
                              SKU_pro12 = "tsazmusighi",
                              SKU_pro13 = "tiphone",
        SKU_pro14 = "tlove",
        SKU_pro15 = "tnaeis",
        SKU_pro16 = "tnokia",
        SKU_pro17 = "tnremix",
        SKU_pro18 = "ttechno",
        SKU_pro19 = "tbakhtiyari",
        SKU_pro20 = "tbalochi",
        SKU_pro21 = "tbandari",
        SKU_pro22 = "tturki",
        SKU_pro23 = "tgilaki",
        SKU_pro24 = "tpasha";
    }
