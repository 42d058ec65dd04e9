package cynorio;

/** The Bazaar purchase of ringtone pack 5. */
public class Pay5 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 5's.
		SKU_PREMIUM = Billing.SKU_pro5;
	}
}
