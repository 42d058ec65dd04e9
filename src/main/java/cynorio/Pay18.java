package cynorio;

/** The Bazaar purchase of ringtone pack 18. */
public class Pay18 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 18's.
		SKU_PREMIUM = Billing.SKU_pro18;
	}
}
