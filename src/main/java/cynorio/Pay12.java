package cynorio;

/** The Bazaar purchase of ringtone pack 12. */
public class Pay12 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 12's.
		SKU_PREMIUM = Billing.SKU_pro12;
	}
}
