package cynorio;

/** The Bazaar purchase of ringtone pack 4. */
public class Pay4 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 4's.
		SKU_PREMIUM = Billing.SKU_pro4;
	}
}
