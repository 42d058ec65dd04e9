package cynorio;

/** The Bazaar purchase of ringtone pack 24. */
public class Pay24 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 24's.
		SKU_PREMIUM = Billing.SKU_pro24;
	}
}
