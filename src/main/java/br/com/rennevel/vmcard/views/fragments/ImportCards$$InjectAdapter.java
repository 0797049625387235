/*
 * Creates `ImportCards` instances for Dagger's runtime graph and fills their injected fields.
 * `attach` resolves two bindings through the `Linker`: a provider of `ContainerManager` and the
 * members injector of `EventedBaseFragment`. `getDependencies` reports both as members-injection
 * dependencies. `get` builds the fragment with its no-argument constructor, then runs
 * `injectMembers`, which sets `containerManager` before handing the same object to the supertype
 * binding. `attach` must run before `get` or `injectMembers`, because both binding fields stay
 * null until then.
 */
package br.com.rennevel.vmcard.views.fragments;

import br.com.rennevel.vmcard.manager.ContainerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Binder to inject dependencies into {@link ImportCards} using Dagger.
 *
 */
public final class ImportCards$$InjectAdapter extends Binding<ImportCards> {

	private Binding<ContainerManager> containerManager;
	private Binding<EventedBaseFragment> supertype;


	public ImportCards$$InjectAdapter() {
		// The plain key names what `get` provides, and the `members/` key names the field
		// injector. `false` marks the binding as not a singleton, so each `get` builds a new
		// fragment.
		super("br.com.rennevel.vmcard.views.fragments.ImportCards",
				"members/br.com.rennevel.vmcard.views.fragments.ImportCards",
				false, ImportCards.class);
	}


	@Override
	public void attach(Linker linker) {
		containerManager = (Binding<ContainerManager>) linker
				.requestBinding("br.com.rennevel.vmcard.manager.ContainerManager",
						ImportCards.class, getClass().getClassLoader());
		// The `members/` key asks for the base class's field injector rather than a provider.
		// `injectMembers` then delegates to it for fields declared in `EventedBaseFragment`.
		supertype = (Binding<EventedBaseFragment>) linker
				.requestBinding(
						"members/br.com.rennevel.vmcard.views.fragments.EventedBaseFragment",
						ImportCards.class, getClass().getClassLoader(), false,
						true);
	}


	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(containerManager);
		injectMembersBindings.add(supertype);
	}


	@Override
	public ImportCards get() {
		ImportCards result = new ImportCards();
		injectMembers(result);
		return result;
	}


	@Override
	public void injectMembers(ImportCards object) {
		object.containerManager = containerManager.get();
		supertype.injectMembers(object);
	}

}
