package cynorio;

/** The Bazaar purchase of ringtone pack 19. */
public class Pay19 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 19's.
		SKU_PREMIUM = Billing.SKU_pro19;
	}
}
